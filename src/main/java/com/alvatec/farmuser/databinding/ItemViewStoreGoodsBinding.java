/*
 * Holds the divider and two text labels of a store goods row, along with bindable left text, right
 * text and enabled values that the subclass pushes into them; the constructor forwards component,
 * root and field count and stores each view.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemViewStoreGoodsBinding extends ViewDataBinding {

  @NonNull public final View divider;

  @NonNull public final TextView leftLabel;

  @Bindable protected String mLeftText;

  @Bindable protected String mRightText;

  @NonNull public final TextView rightLabel;

  @Bindable protected Boolean mEnabled;

  protected ItemViewStoreGoodsBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      View divider,
      TextView leftLabel,
      TextView rightLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.leftLabel = leftLabel;
    this.rightLabel = rightLabel;
  }
}
