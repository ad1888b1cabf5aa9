/*
 * Declares the three views and two bindable variables of a goods detail header layout. The
 * concrete binding passes the already-found views to the constructor and supplies the setters and
 * update logic.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alvatec.farmuser.data.Tap;
import com.alvatec.farmuser.data.viewmodel.repository.GoodsDetailViewModel;

/**
 * Binding for goods detail, exposing the title, cover image and price views plus a Tap and view
 * model variable.
 */
public abstract class ItemGoodsDetailHeadBinding extends ViewDataBinding {
  /**
   * The binding reads this only when the cover image is clicked, so changing it needs no view
   * update.
   */
  @Bindable
  protected Tap mTapAction;

  @Bindable
  protected GoodsDetailViewModel mViewModel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final TextView priceText;

  /**
   * The subclass finds the three views before this runs. _localFieldCount goes to the base class,
   * which keeps that many observer slots for the LiveData the subclass registers.
   */
  protected ItemGoodsDetailHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, AppCompatImageView coverImage, TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.coverImage = coverImage;
    this.priceText = priceText;
  }
}
