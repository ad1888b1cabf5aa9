/*
 * Declares the views of a staff row (avatar image, radio button, layout, title and subtitle) and
 * four bindable values the subclass reads when binding. The constructor forwards component, root
 * and local field count to ViewDataBinding and stores five of the views it is given.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public abstract class ItemViewStaffBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRadiusImageView avatarImage;

  @NonNull
  public final AppCompatRadioButton radioButton;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * In the subclass, setImageUrl writes here and the value goes to the avatar image.
   */
  @Bindable
  protected String titleValue;

  @Bindable
  protected String subtitleValue;

  /**
   * Written by the subclass's setName and shown in titleText.
   */
  @Bindable
  protected String hintValue;

  /**
   * In the subclass, this value is passed to show for the radio button.
   */
  @Bindable
  protected Boolean checked;

  protected ItemViewStaffBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRadiusImageView avatarImage, Guideline avatarGuideline, AppCompatRadioButton radioButton,
      ConstraintLayout itemLayout, AppCompatTextView titleText, AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.radioButton = radioButton;
    this.itemLayout = itemLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
