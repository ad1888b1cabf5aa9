/*
 * Declares the code-entry layout's views and three bindable variables: two Tap handlers and an
 * InputCodeViewModel. The setters are left abstract for a subclass to implement.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alvatec.farmuser.data.Tap;
import com.alvatec.farmuser.data.viewmodel.login.InputCodeViewModel;
import com.alvatec.farmuser.widget.NBICodeTextView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class FragmentInputCodeBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton confirmButton;

  @NonNull
  public final NBICodeTextView codeInput;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final QMUITopBar topBar;

  @Bindable
  protected Tap mPrimaryTap;

  @Bindable
  protected Tap mSecondaryTap;

  @Bindable
  protected InputCodeViewModel mInputCodeViewModel;

  /**
   * Views are assigned in parameter order. Several share the TextView type, so passing them in the
   * wrong order would still compile.
   */
  protected FragmentInputCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton confirmButton, NBICodeTextView codeInput, TextView titleText,
      TextView messageText, TextView timerText, QMUITopBar topBar) {
    // The local field count is forwarded to ViewDataBinding for observable-field tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.codeInput = codeInput;
    this.titleText = titleText;
    this.messageText = messageText;
    this.timerText = timerText;
    this.topBar = topBar;
  }

  public abstract void setPrimaryTap(@Nullable Tap primaryTap);

  public abstract void setInputCodeViewModel(@Nullable InputCodeViewModel inputCodeViewModel);

  public abstract void setSecondaryTap(@Nullable Tap secondaryTap);
}
