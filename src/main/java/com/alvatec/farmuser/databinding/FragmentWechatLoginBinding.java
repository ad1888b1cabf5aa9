/*
 * Declares the WeChat login screen's views and four bindable variables, and
 * FragmentWechatLoginBindingImpl supplies the views from its slot map and implements the setters.
 * The view model's LiveData drive the texts, the visibility and the enabled state. The three Tap
 * fields are read only when a click arrives, so setting one changes no view.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alvatec.farmuser.data.Tap;
import com.alvatec.farmuser.data.viewmodel.login.LoginByWeChatViewModel;
import com.alvatec.farmuser.widget.NBIInputView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Holds the WeChat login screen's views and its view model and three Tap variables.
 */
public abstract class FragmentWechatLoginBinding extends ViewDataBinding {

  /**
   * A click runs mButtonTap, and no text or state of this button is bound.
   */
  @NonNull public final QMUIRoundButton bt;

  /**
   * Its text is the switchTips resource id, and a click calls switchType on the view model.
   */
  @NonNull public final TextView forget;

  @NonNull public final TextView areaCode;

  /**
   * Shows the country's simple name and, like areaCode, is shown or hidden by checkPhone; a click
   * runs mCountryTap.
   */
  @NonNull public final TextView mobile;

  /**
   * Text comes from tips and the enabled state from enabled, which is false when null; a click
   * runs mCodeTap.
   */
  @NonNull public final TextView phoneCode;

  @NonNull public final NBIInputView inputAccount;

  @NonNull public final NBIInputView inputCode;

  @NonNull public final TextView tvZzzz;

  @NonNull public final QMUITopBar topBar;

  @Bindable protected LoginByWeChatViewModel mViewModel;

  @Bindable protected Tap mCountryTap;

  @Bindable protected Tap mCodeTap;

  @Bindable protected Tap mButtonTap;

  protected FragmentWechatLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton bt, TextView forget, TextView areaCode, TextView mobile, TextView phoneCode,
      NBIInputView inputAccount, NBIInputView inputCode, TextView tvZzzz, QMUITopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bt = bt;
    this.forget = forget;
    this.areaCode = areaCode;
    this.mobile = mobile;
    this.phoneCode = phoneCode;
    this.inputAccount = inputAccount;
    this.inputCode = inputCode;
    this.tvZzzz = tvZzzz;
    this.topBar = topBar;
  }

  public abstract void setViewModel(@Nullable LoginByWeChatViewModel viewModel);
  public LoginByWeChatViewModel getViewModel() { return mViewModel; }

  public abstract void setCountryTap(@Nullable Tap countryTap);

  public abstract void setCodeTap(@Nullable Tap codeTap);

  public abstract void setButtonTap(@Nullable Tap buttonTap);
}
