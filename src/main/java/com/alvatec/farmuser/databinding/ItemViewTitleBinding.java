/*
 * Base of the title item binding: it keeps the one TextView, titleText, handed in at construction,
 * and declares a bindable text field for subclasses.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class ItemViewTitleBinding extends androidx.databinding.ViewDataBinding {
  @Bindable
  protected String mText;
  @NonNull
  public final TextView titleText;
  protected ItemViewTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }
}
