/*
 * Abstract data-binding class for a screen with a top bar over a recycler view; it only keeps the
 * two views that its generated subclass finds in the inflated layout and passes in.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FragmentChangeLanguageBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull
  public final com.qmuiteam.qmui.widget.QMUITopBar topBar;
  protected FragmentChangeLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.recyclerview.widget.RecyclerView recyclerView, com.qmuiteam.qmui.widget.QMUITopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.topBar = topBar;
  }
}
