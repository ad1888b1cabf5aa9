/*
 * Declares the views and bindable variables for the quick channel screen and leaves all binding
 * work to a subclass. The constructor keeps four of the passed views in public final fields. Each
 * variable pairs a concrete getter, which returns its protected field as stored, with an abstract
 * setter.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for the quick channel screen: three taps and a view model. container and infoText
 * are accepted but not kept.
 */
public abstract class FragmentQuickChannelBinding extends androidx.databinding.ViewDataBinding {
  /**
   * These protected fields start null and are assigned only by subclass setters, so each stays
   * null until its setter runs.
   */
  @Bindable
  protected com.alvatec.farmuser.data.Tap mThirdTap;
  @Bindable
  protected com.alvatec.farmuser.data.Tap mFirstTap;
  @Bindable
  protected com.alvatec.farmuser.data.Tap mSecondTap;
  @Bindable
  protected com.alvatec.farmuser.data.viewmodel.quickchannel.QuickChannelViewModel mViewModel;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView listView;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView actionText;
  /**
   * The three TextView arguments are positional; mixing up titleText, subtitleText and actionText
   * still compiles.
   */
  protected FragmentQuickChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listView, ConstraintLayout container, TextView titleText, TextView subtitleText,
      TextView actionText, TextView infoText) {
    // The local field count goes to ViewDataBinding, and local field ids used for LiveData
    // registration must stay below it; the subclass passes 1 for its single observed field.
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
  }
  /**
   * Setters are abstract; the subclass sets flags and rebinds.
   */
  public abstract void setThirdTap(@Nullable com.alvatec.farmuser.data.Tap thirdTap);
  public com.alvatec.farmuser.data.Tap getThirdTap() { return mThirdTap; }
  public abstract void setFirstTap(@Nullable com.alvatec.farmuser.data.Tap firstTap);
  public com.alvatec.farmuser.data.Tap getFirstTap() { return mFirstTap; }
  public abstract void setSecondTap(@Nullable com.alvatec.farmuser.data.Tap secondTap);
  public com.alvatec.farmuser.data.Tap getSecondTap() { return mSecondTap; }
  public abstract void setViewModel(@Nullable com.alvatec.farmuser.data.viewmodel.quickchannel.QuickChannelViewModel viewModel);
  public com.alvatec.farmuser.data.viewmodel.quickchannel.QuickChannelViewModel getViewModel() { return mViewModel; }
}
