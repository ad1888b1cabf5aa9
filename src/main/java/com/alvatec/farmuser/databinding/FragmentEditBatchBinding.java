/*
 * Declares the views and bindable inputs of a batch editing screen. A subclass looks up the
 * layout's views, passes them to the constructor and supplies the setters. The setters store four
 * Tap actions, an EditBatchViewModel and a loading flag. Only eleven of the eighteen views passed
 * in are kept, each as a public final field written once in the constructor.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * Base for the batch editing layout. Subclasses look up the views, pass them here, and implement
 * the setters below.
 */
public abstract class FragmentEditBatchBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Fields are declared in a different order from the constructor parameters. The assignments
     * below match them by name, not by position.
     */
    public final TextView textView5;
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton actionButton;
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText nameEdit;
  @NonNull
  public final com.qmuiteam.qmui.widget.QMUIRadiusImageView coverImage;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout container;
  @NonNull
  public final android.widget.TextView titleText;
  @NonNull
  public final android.widget.TextView subtitleText;
  @NonNull
  public final android.widget.TextView hintText;
  @NonNull
  public final android.widget.TextView statusText;
  @NonNull
  public final android.widget.TextView valueText;
  /**
   * countEdit is the third constructor argument but is assigned last. Each field is written
   * exactly once, so the order of assignment has no effect.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText countEdit;
  /**
   * The bindable fields are protected so subclass setters and executeBindings read and write them
   * directly.
   */
  @Bindable
  protected com.alvatec.farmuser.data.Tap saveTap;
  @Bindable
  protected com.alvatec.farmuser.data.Tap cancelTap;
  @Bindable
  protected com.alvatec.farmuser.data.viewmodel.repository.EditBatchViewModel viewModel;
  @Bindable
  protected com.alvatec.farmuser.data.Tap pickImageTap;
  @Bindable
  protected com.alvatec.farmuser.data.Tap deleteTap;
  /**
   * Arguments are positional. Many share a type, so a swapped pair still compiles but fills the
   * wrong field. Subclasses must keep exactly this order.
   */
  protected FragmentEditBatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatButton actionButton,
        androidx.appcompat.widget.AppCompatEditText nameEdit,
        androidx.appcompat.widget.AppCompatEditText countEdit,
        com.qmuiteam.qmui.widget.QMUIRadiusImageView coverImage,
        android.view.View guideCenter,
        android.view.View guideline,
        android.view.View guideline2,
        androidx.constraintlayout.widget.ConstraintLayout container,
        android.widget.TextView titleText, android.widget.TextView divider,
        android.widget.TextView textView5, android.widget.TextView subtitleText,
        android.widget.TextView hintText, android.widget.TextView textView13,
        android.widget.TextView statusText, android.widget.TextView textView11,
        android.widget.TextView textView7, android.widget.TextView valueText) {
    // _localFieldCount goes to ViewDataBinding as the number of observed-field slots, so it must
    // cover every local field id the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    // Seven arguments are not stored: guideCenter, guideline, guideline2, divider, textView13,
    // textView11 and textView7. They cannot be reached through this class.
    this.textView5 = textView5;
    this.actionButton = actionButton;
    this.nameEdit = nameEdit;
    this.coverImage = coverImage;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.statusText = statusText;
    this.valueText = valueText;
    this.countEdit = countEdit;
  }
  /**
   * Every variable accepts null.
   */
  public abstract void setSaveTap(@Nullable com.alvatec.farmuser.data.Tap saveTap);
  public abstract void setCancelTap(@Nullable com.alvatec.farmuser.data.Tap cancelTap);
  public abstract void setViewModel(@Nullable com.alvatec.farmuser.data.viewmodel.repository.EditBatchViewModel viewModel);
  public abstract void setPickImageTap(@Nullable com.alvatec.farmuser.data.Tap pickImageTap);
  public abstract void setDeleteTap(@Nullable com.alvatec.farmuser.data.Tap deleteTap);
  /**
   * setLoading takes a boxed Boolean, so null is a possible argument as well as true and false.
   * This class declares no field for it.
   */
  public abstract void setLoading(@Nullable Boolean flag);
}
