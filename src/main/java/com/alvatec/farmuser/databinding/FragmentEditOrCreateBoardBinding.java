/*
 * Abstract binding base for a screen with title, subtitle and action texts and a list inside a
 * ConstraintLayout, plus three bindable values: a loading flag and two Tap actions. Each value has
 * an abstract setter for the subclass to implement. Each getter returns the protected field, which
 * is null until a setter stores something.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentEditOrCreateBoardBinding extends androidx.databinding.ViewDataBinding {
  /**
   * A boxed Boolean, so null is possible and is distinct from false.
   */
  @Bindable
  protected Boolean mLoading;
  @Bindable
  protected com.alvatec.farmuser.data.Tap mFirstTap;
  @Bindable
  protected com.alvatec.farmuser.data.Tap mSecondTap;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout container;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView listView;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView actionText;
  /**
   * titleText comes first and container third. The assignments below go by name, so only the
   * argument order matters to callers.
   */
  protected FragmentEditOrCreateBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, RecyclerView listView, ConstraintLayout container, TextView subtitleText,
      TextView infoText, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.listView = listView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.actionText = actionText;

  }
  public abstract void setLoading(@Nullable Boolean loading);
  @Nullable public Boolean getLoading() { return mLoading; }
  public abstract void setFirstTap(@Nullable com.alvatec.farmuser.data.Tap firstTap);
  @Nullable public com.alvatec.farmuser.data.Tap getFirstTap() { return mFirstTap; }
  public abstract void setSecondTap(@Nullable com.alvatec.farmuser.data.Tap secondTap);
  @Nullable public com.alvatec.farmuser.data.Tap getSecondTap() { return mSecondTap; }
}
