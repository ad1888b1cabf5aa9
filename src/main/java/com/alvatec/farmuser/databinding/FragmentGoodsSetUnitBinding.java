/*
 * Holds the view references and bindable variables for the unit setup layout; the subclass
 * implements the setters. The constructor hands the root and local field count to ViewDataBinding,
 * then stores each view in the same order as its parameters. Each getter returns its protected
 * field unchanged, which is null until something assigns it. Callers reach the views through the
 * public final fields and the variables through the setters.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alvatec.farmuser.data.Tap;
import com.alvatec.farmuser.data.viewmodel.repository.SetUnitViewModel;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

/**
 * Binding for the unit setup screen: one SetUnitViewModel, five nullable Tap slots, two amount
 * inputs paired with two unit labels, and three containers.
 */
public abstract class FragmentGoodsSetUnitBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setViewModel and read there during executeBindings to fetch the
   * seven LiveData shown on screen.
   */
  @Bindable
  protected SetUnitViewModel mViewModel;

  /**
   * The five tap fields are read only when a click arrives in the subclass's onItemClick, so
   * replacing one takes effect on the next click without refreshing any view.
   */
  @Bindable
  protected Tap mTapOne;

  @Bindable
  protected Tap mTapTwo;

  @Bindable
  protected Tap mTapThree;

  @Bindable
  protected Tap mTapFour;

  @Bindable
  protected Tap mTapFive;

  @NonNull
  public final QMUIAlphaButton confirmButton;

  @NonNull
  public final LinearLayout containerOne;

  @NonNull
  public final QMUICommonListItemView baseUnitItem;

  @NonNull
  public final LinearLayout containerTwo;

  @NonNull
  public final LinearLayout containerThree;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final AppCompatTextView unitTipsText;

  @NonNull
  public final QMUITopBar topBar;

  /**
   * Two-way bound in the subclass: edits here go to the view model's secondAmount, and edits in
   * amountTwoInput go to thirdAmount.
   */
  @NonNull
  public final AppCompatEditText amountOneInput;

  @NonNull
  public final AppCompatEditText amountTwoInput;

  @NonNull
  public final QMUIAlphaTextView unitOneText;

  @NonNull
  public final QMUIAlphaTextView unitTwoText;

  /**
   * The argument order must match the field order below, since several neighbours share a type and
   * a swap would compile silently.
   */
  protected FragmentGoodsSetUnitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIAlphaButton confirmButton, LinearLayout containerOne,
      QMUICommonListItemView baseUnitItem, LinearLayout containerTwo, LinearLayout containerThree,
      AppCompatTextView hintText, AppCompatTextView unitTipsText, QMUITopBar topBar,
      AppCompatEditText amountOneInput, AppCompatEditText amountTwoInput,
      QMUIAlphaTextView unitOneText, QMUIAlphaTextView unitTwoText) {
    // _localFieldCount is the number of observed LiveData slots; the shown subclass passes 7, one
    // per LiveData it registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.containerOne = containerOne;
    this.baseUnitItem = baseUnitItem;
    this.containerTwo = containerTwo;
    this.containerThree = containerThree;
    this.hintText = hintText;
    this.unitTipsText = unitTipsText;
    this.topBar = topBar;
    this.amountOneInput = amountOneInput;
    this.amountTwoInput = amountTwoInput;
    this.unitOneText = unitOneText;
    this.unitTwoText = unitTwoText;
  }

  /**
   * All setters take null, which leaves that variable unset for the layout.
   */
  public abstract void setViewModel(@Nullable SetUnitViewModel viewModel);
  public SetUnitViewModel getViewModel() { return mViewModel; }

  public abstract void setTapOne(@Nullable Tap tapOne);
  public Tap getTapOne() { return mTapOne; }

  public abstract void setTapTwo(@Nullable Tap tapTwo);
  public Tap getTapTwo() { return mTapTwo; }

  public abstract void setTapThree(@Nullable Tap tapThree);
  public Tap getTapThree() { return mTapThree; }

  public abstract void setTapFour(@Nullable Tap tapFour);
  public Tap getTapFour() { return mTapFour; }

  public abstract void setTapFive(@Nullable Tap tapFive);
  public Tap getTapFive() { return mTapFive; }
}
