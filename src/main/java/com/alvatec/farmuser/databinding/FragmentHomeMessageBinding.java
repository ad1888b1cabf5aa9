/*
 * Stores the views and bindable values for a message screen with a top bar, three item rows and a
 * Group. The subclass supplies the views from its bindings array, implements the four setters and
 * applies the values. The base keeps only references: topView and bottomView are passed in but
 * never stored.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * Base for a layout with three item views and a Group under a top bar. Four variables are set
 * through the abstract setters.
 */
public abstract class FragmentHomeMessageBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Filled from the constructor's first view argument. The message subclass passes the slot it
     * maps to the content id, and its expanded value is applied to this view during binding.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout sectionGroup;
  @NonNull
  public final androidx.constraintlayout.widget.Group group;
  @NonNull
  public final com.alvatec.farmuser.widget.NBIItemView itemOne;
  @NonNull
  public final com.alvatec.farmuser.widget.NBIItemView itemTwo;
  @NonNull
  public final com.alvatec.farmuser.widget.NBIItemView itemThree;
  @NonNull
  public final com.qmuiteam.qmui.widget.QMUITopBar topBar;
  /**
   * Written only by the subclass setters. The three taps are read when a click arrives, and
   * expanded is read during binding.
   */
  @Bindable
  protected com.alvatec.farmuser.data.Tap firstTap;
  @Bindable
  protected Boolean expanded;
  @Bindable
  protected com.alvatec.farmuser.data.Tap secondTap;
  @Bindable
  protected com.alvatec.farmuser.data.Tap thirdTap;
  /**
   * Arguments are positional. itemOne, itemTwo and itemThree share a type, so the order must match
   * the subclass exactly.
   */
  protected FragmentHomeMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout sectionGroup,
        androidx.constraintlayout.widget.Group group,
        com.alvatec.farmuser.widget.NBIItemView itemOne,
        com.alvatec.farmuser.widget.NBIItemView itemTwo,
        com.alvatec.farmuser.widget.NBIItemView itemThree, android.view.View topView,
        android.view.View bottomView, com.qmuiteam.qmui.widget.QMUITopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sectionGroup = sectionGroup;
    this.group = group;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.topBar = topBar;
  }
  /**
   * Each subclass picks the dirty bit and property id for each value. In the message subclass, for
   * example, setExpanded sets bit 0x1 and notifies id 40.
   */
  public abstract void setFirstTap(@Nullable com.alvatec.farmuser.data.Tap firstTap);
  public abstract void setExpanded(@Nullable Boolean expanded);
  public abstract void setSecondTap(@Nullable com.alvatec.farmuser.data.Tap secondTap);
  public abstract void setThirdTap(@Nullable com.alvatec.farmuser.data.Tap thirdTap);
}
