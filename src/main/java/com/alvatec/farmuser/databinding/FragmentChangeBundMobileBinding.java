/*
 * Declares the change-bind screen's binding: views with ids as final fields, plus bindable
 * view-model and tap variables. A subclass implements the abstract setters, which record the
 * change and schedule a rebind. The getters return the field as last stored.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alvatec.farmuser.data.Tap;
import com.alvatec.farmuser.data.viewmodel.mine.BindPhoneOrEmailViewModel;
import com.alvatec.farmuser.widget.NBICodeTextView;
import com.alvatec.farmuser.widget.NBIInputView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class FragmentChangeBundMobileBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton submitButton;

  @NonNull
  public final NBICodeTextView codeInput;

  @NonNull
  public final LinearLayout bindContainer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final TextView countryCodeText;

  @NonNull
  public final TextView countryNameText;

  @NonNull
  public final TextView altActionText;

  @NonNull
  public final NBIInputView accountInput;

  @NonNull
  public final NBIInputView verifyInput;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final QMUITopBar topBar;

  /**
   * Protected so the subclass's setters can assign these fields and its bindings and click
   * handling can read them. In the subclass shown, the three Tap fields are read only when a click
   * arrives.
   */
  @Bindable
  protected BindPhoneOrEmailViewModel viewModel;

  @Bindable
  protected Tap tertiaryTap;

  @Bindable
  protected Tap primaryTap;

  @Bindable
  protected Tap secondaryTap;

  /**
   * The subclass passes the views already cast, in this parameter order, so reordering the
   * parameters means changing its casts as well. _localFieldCount is the number of observable
   * fields the subclass tracks.
   */
  protected FragmentChangeBundMobileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton submitButton, NBICodeTextView codeInput, LinearLayout bindContainer,
      ConstraintLayout contentLayout, TextView actionButton, TextView countryCodeText,
      TextView countryNameText, TextView altActionText, NBIInputView accountInput,
      NBIInputView verifyInput, TextView tipsText, TextView titleText, QMUITopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.codeInput = codeInput;
    this.bindContainer = bindContainer;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.countryCodeText = countryCodeText;
    this.countryNameText = countryNameText;
    this.altActionText = altActionText;
    this.accountInput = accountInput;
    this.verifyInput = verifyInput;
    this.tipsText = tipsText;
    this.topBar = topBar;
  }

  /**
   * These setters are abstract because recording which variable changed needs the subclass's dirty
   * flags.
   */
  public abstract void setViewModel(@Nullable BindPhoneOrEmailViewModel viewModel);
  @Nullable public BindPhoneOrEmailViewModel getViewModel() { return viewModel; }

  public abstract void setTertiaryTap(@Nullable Tap tertiaryTap);
  @Nullable public Tap getTertiaryTap() { return tertiaryTap; }

  public abstract void setPrimaryTap(@Nullable Tap primaryTap);
  @Nullable public Tap getPrimaryTap() { return primaryTap; }

  public abstract void setSecondaryTap(@Nullable Tap secondaryTap);
  @Nullable public Tap getSecondaryTap() { return secondaryTap; }
}
