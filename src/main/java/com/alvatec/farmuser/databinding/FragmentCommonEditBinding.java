/*
 * Abstract binding for a form screen with actionButton, accountInput, passwordInput, forgotText,
 * hintText and topBar. It also carries two bindable variables, a CommonEditViewModel and a Tap
 * handler. A generated subclass supplies the views and implements both setters. The getters return
 * the stored fields, so each one is null until its setter has run.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alvatec.farmuser.data.Tap;
import com.alvatec.farmuser.data.viewmodel.common.CommonEditViewModel;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class FragmentCommonEditBinding extends ViewDataBinding {
  @NonNull
  public final QMUIAlphaButton actionButton;

  @NonNull
  public final AppCompatEditText accountInput;

  @NonNull
  public final AppCompatEditText passwordInput;

  @NonNull
  public final AppCompatTextView forgotText;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final TextView hintText;

  @Bindable
  protected CommonEditViewModel mEditViewModel;

  @Bindable
  protected Tap mTap;

  /**
   * Views are assigned by position; a subclass must pass them in the order actionButton,
   * accountInput, passwordInput, forgotText, topBar, hintText.
   */
  protected FragmentCommonEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIAlphaButton actionButton, AppCompatEditText accountInput,
      AppCompatEditText passwordInput, AppCompatTextView forgotText, QMUITopBar topBar,
      TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.accountInput = accountInput;
    this.passwordInput = passwordInput;
    this.forgotText = forgotText;
    this.topBar = topBar;
    this.hintText = hintText;
  }

  /**
   * Abstract, so storing the value and requesting a rebind are left to the subclass.
   */
  public abstract void setEditViewModel(@Nullable CommonEditViewModel editViewModel);
  @Nullable public CommonEditViewModel getEditViewModel() { return mEditViewModel; }

  public abstract void setTap(@Nullable Tap tap);
  @Nullable public Tap getTap() { return mTap; }
}
