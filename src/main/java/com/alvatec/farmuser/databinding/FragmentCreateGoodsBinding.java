/*
 * Declares the views that a generated binding exposes for its layout (a title button, a list and a
 * top bar) plus one bindable Tap variable. The concrete subclass implements setTapAction.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatec.farmuser.data.Tap;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class FragmentCreateGoodsBinding extends ViewDataBinding {
  /**
   * getTapAction reads this field back; it is null by default.
   */
  @Bindable
  protected Tap mTapAction;

  @NonNull
  public final QMUIAlphaTextView titleButton;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final QMUITopBar topBar;

  protected FragmentCreateGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIAlphaTextView titleButton, RecyclerView listView, QMUITopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleButton = titleButton;
    this.listView = listView;
    this.topBar = topBar;
  }

  public abstract void setTapAction(@Nullable Tap tapAction);
  @Nullable public Tap getTapAction() { return mTapAction; }
}
