/*
 * Declares the typed view references and bindable values of a layout with a back icon, an option
 * list and three text views, and leaves the setters to a subclass. The subclass passes the views
 * into the constructor in its parameter order and writes the protected bindable fields through the
 * abstract setters. It reads those fields back when binding views and when handling taps.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatec.farmuser.data.Tap;
import com.alvatec.farmuser.data.viewmodel.mission.SelectTypeValueViewModel;

public abstract class FragmentSelectTypeValueBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView hintText;

  /**
   * The bindable fields are written by the subclass setters, which also mark them dirty, and they
   * stay null until set.
   */
  @Bindable
  protected String label;

  @Bindable
  protected Tap firstTap;

  @Bindable
  protected Tap secondTap;

  @Bindable
  protected SelectTypeValueViewModel viewModel;

  protected FragmentSelectTypeValueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, AppCompatImageView backIcon, RecyclerView optionList,
      View optionListDivider, TextView labelText, TextView valueText, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.optionList = optionList;
    this.labelText = labelText;
    this.valueText = valueText;
    this.hintText = hintText;
  }

  /**
   * The implementation in this package stores the value, sets a dirty bit, notifies the property
   * id and requests a rebind. Null is accepted.
   */
  public abstract void setLabel(@Nullable String label);

  public abstract void setFirstTap(@Nullable Tap firstTap);

  public abstract void setSecondTap(@Nullable Tap secondTap);

  public abstract void setViewModel(@Nullable SelectTypeValueViewModel viewModel);
}
