/*
 * Exposes the set-password screen's submit button, password and confirm input views and top bar as
 * final fields, plus a bindable tap handler, to a subclass that finds the views and does the
 * binding. The constructor forwards the root and local-field count to ViewDataBinding and then
 * stores the views it is given. The subclass must implement setViewModel and setTap, which decide
 * how each variable schedules a rebind.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alvatec.farmuser.data.Tap;
import com.alvatec.farmuser.data.viewmodel.login.SetPasswordViewModel;
import com.alvatec.farmuser.widget.NBIInputView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class FragmentSetPasswordBinding extends ViewDataBinding {

  @NonNull public final QMUIRoundButton submitButton;

  @NonNull public final NBIInputView passwordInput;

  @NonNull public final NBIInputView confirmInput;

  @NonNull public final QMUITopBar topBar;

  /**
   * The subclass reads this field when a click arrives, so replacing the handler needs no new
   * listener.
   */
  @Bindable protected Tap mTap;

  protected FragmentSetPasswordBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      QMUIRoundButton submitButton,
      TextView hintText,
      NBIInputView passwordInput,
      NBIInputView confirmInput,
      QMUITopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.passwordInput = passwordInput;
    this.confirmInput = confirmInput;
    this.topBar = topBar;
  }

  public abstract void setViewModel(@Nullable SetPasswordViewModel viewModel);
  public SetPasswordViewModel getViewModel() { return null; }

  public abstract void setTap(@Nullable Tap tap);
}
