/*
 * Abstract binding for a password-change screen with oldPasswordInput, newPasswordInput,
 * confirmPasswordInput, tipText and topBar. It also carries two bindable variables, a
 * ChangePasswordViewModel and a Boolean for password visibility. A generated subclass passes in
 * the views it finds in the layout and must implement both variable setters. Only the view model
 * has a public getter here.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class FragmentChangePasswordBinding extends androidx.databinding.ViewDataBinding {
  @Bindable
  protected java.lang.Boolean mPasswordVisible;
  @Bindable
  protected com.alvatec.farmuser.data.viewmodel.mine.ChangePasswordViewModel mViewModel;
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText confirmPasswordInput;
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText newPasswordInput;
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText oldPasswordInput;
  @NonNull
  public final android.widget.TextView tipText;
  @NonNull
  public final com.qmuiteam.qmui.widget.QMUITopBar topBar;
  /**
   * Views are matched to parameters purely by position, so a subclass must pass them in exactly
   * this order.
   */
  protected FragmentChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatEditText confirmPasswordInput,
      androidx.appcompat.widget.AppCompatEditText newPasswordInput,
      androidx.appcompat.widget.AppCompatEditText oldPasswordInput,
      android.widget.RelativeLayout relativeLayout,
      androidx.appcompat.widget.AppCompatTextView showConfirmPasswordText,
      android.widget.RelativeLayout showNewPassword,
      androidx.appcompat.widget.AppCompatTextView showNewPasswordText,
      android.widget.RelativeLayout showPassword,
      androidx.appcompat.widget.AppCompatTextView showPasswordText, android.widget.TextView tipText,
      com.qmuiteam.qmui.widget.QMUITopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmPasswordInput = confirmPasswordInput;
    this.newPasswordInput = newPasswordInput;
    this.oldPasswordInput = oldPasswordInput;
    this.tipText = tipText;
    this.topBar = topBar;
  }
  /**
   * Abstract, so the storing of the value and any rebind it triggers are left to the generated
   * subclass.
   */
  public abstract void setViewModel(@Nullable com.alvatec.farmuser.data.viewmodel.mine.ChangePasswordViewModel viewModel);
  public com.alvatec.farmuser.data.viewmodel.mine.ChangePasswordViewModel getViewModel() { return mViewModel; }
  public abstract void setPasswordVisible(@Nullable java.lang.Boolean passwordVisible);
}
