/*
 * Holds typed references to the tab segment and top bar of the farming home layout. A subclass
 * finds these views in the inflated hierarchy and passes them to the constructor.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.alvatec.farmuser.widget.NBITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class FragmentHomeFarmingBinding extends ViewDataBinding {
  @NonNull
  public final NBITabSegment tabSegment;

  @NonNull
  public final QMUITopBar topBar;

  protected FragmentHomeFarmingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerLayout, RelativeLayout mainContentLayout, NBITabSegment tabSegment,
      QMUITopBar topBar) {
    // ViewDataBinding receives the local field count, which it uses for observable-field tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.tabSegment = tabSegment;
    this.topBar = topBar;
  }
}
