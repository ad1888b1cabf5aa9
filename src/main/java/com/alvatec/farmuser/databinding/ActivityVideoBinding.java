/*
 * Declares the typed face of a data binding for a player screen. The constructor receives views
 * that the subclass has located in the inflated layout and keeps most of them as public fields.
 * Handler and view model values live in protected fields. A subclass writes these fields in its
 * setter implementations and then asks for a rebind. The getters just read the fields back, giving
 * null until a value is set.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatec.farmuser.data.Tap;
import com.alvatec.farmuser.data.viewmodel.video.VideoViewModel;
import com.garvadex.video.ui.widget.SimplePlayerView;

/**
 * Binding for the video screen: one VideoViewModel, eleven nullable Tap handlers, and view fields
 * fixed once in the constructor.
 */
public abstract class ActivityVideoBinding extends ViewDataBinding {
  @Bindable
  protected Tap mTapLike;

  @Bindable
  protected Tap mTapCollect;

  @Bindable
  protected Tap mTapBack;

  @Bindable
  protected Tap mTapShare;

  /**
   * This is the source of the device and showLog LiveData, and a new value makes the subclass read
   * and observe both of them again.
   */
  @Bindable
  protected VideoViewModel mViewModel;

  @Bindable
  protected Tap mTapCall;

  @Bindable
  protected Tap mTapMore;

  @Bindable
  protected Tap mTapComment;

  @Bindable
  protected Tap mTapFollow;

  @Bindable
  protected Tap mTapBuy;

  @Bindable
  protected Tap mTapCart;

  /**
   * The list is bound from the view model's showLog value, which is passed along with a fixed 300
   * argument to a show helper.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final Group group;

  /**
   * The icons are numbered by field, not by action: iconButton1 ends in the like handler and
   * iconButton2 in the collect handler, through the subclass's click numbers 1 and 12.
   */
  @NonNull
  public final AppCompatImageView iconButton1;

  @NonNull
  public final AppCompatImageView iconButton2;

  @NonNull
  public final AppCompatImageView iconButton3;

  @NonNull
  public final AppCompatImageView iconButton4;

  @NonNull
  public final AppCompatImageView iconButton5;

  @NonNull
  public final AppCompatImageView iconButton6;

  @NonNull
  public final AppCompatImageView iconButton7;

  @NonNull
  public final AppCompatImageView iconButton8;

  @NonNull
  public final AppCompatImageView iconButton9;

  @NonNull
  public final AppCompatImageView iconButton10;

  /**
   * No binding expression reads or writes this player, so code outside the binding has to drive
   * it.
   */
  @NonNull
  public final SimplePlayerView playerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Clicking this text runs the back handler, and clicking countText runs the call handler.
   */
  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView countText;

  /**
   * This text is refreshed whenever the view model's device LiveData emits a new value.
   */
  @NonNull
  public final TextView deviceNameText;

  /**
   * guideline and layout are accepted but not stored, so only the listed views are reachable from
   * this type.
   */
  protected ActivityVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listView, Group group, Guideline guideline, AppCompatImageView iconButton1,
      AppCompatImageView iconButton2, AppCompatImageView iconButton3,
      AppCompatImageView iconButton4, AppCompatImageView iconButton5,
      AppCompatImageView iconButton6, AppCompatImageView iconButton7,
      AppCompatImageView iconButton8, AppCompatImageView iconButton9,
      AppCompatImageView iconButton10, SimplePlayerView playerView, ConstraintLayout rootLayout,
      ConstraintLayout layout, TextView timeText, TextView countText, TextView deviceNameText) {
    // The subclass passes 2 here, one slot for each LiveData it observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.group = group;
    this.iconButton1 = iconButton1;
    this.iconButton2 = iconButton2;
    this.iconButton3 = iconButton3;
    this.iconButton4 = iconButton4;
    this.iconButton5 = iconButton5;
    this.iconButton6 = iconButton6;
    this.iconButton7 = iconButton7;
    this.iconButton8 = iconButton8;
    this.iconButton9 = iconButton9;
    this.iconButton10 = iconButton10;
    this.playerView = playerView;
    this.rootLayout = rootLayout;
    this.timeText = timeText;
    this.countText = countText;
    this.deviceNameText = deviceNameText;
  }

  /**
   * Each Tap setter accepts null, and a null handler makes the matching click do nothing.
   */
  public abstract void setTapCart(@Nullable Tap tapCart);
  /**
   * The setter stores the field before it requests a rebind, so this getter sees the new handler
   * at once.
   */
  public Tap getTapCart() { return mTapCart; }

  public abstract void setTapLike(@Nullable Tap tapLike);
  public Tap getTapLike() { return mTapLike; }

  public abstract void setTapCollect(@Nullable Tap tapCollect);
  public Tap getTapCollect() { return mTapCollect; }

  public abstract void setTapBack(@Nullable Tap tapBack);
  public Tap getTapBack() { return mTapBack; }

  public abstract void setTapShare(@Nullable Tap tapShare);
  public Tap getTapShare() { return mTapShare; }

  public abstract void setTapBuy(@Nullable Tap tapBuy);
  public Tap getTapBuy() { return mTapBuy; }

  /**
   * With null, no LiveData is observed, and the list and the device name are bound from null
   * values.
   */
  public abstract void setViewModel(@Nullable VideoViewModel viewModel);
  public VideoViewModel getViewModel() { return mViewModel; }

  public abstract void setTapCall(@Nullable Tap tapCall);
  public Tap getTapCall() { return mTapCall; }

  public abstract void setTapMore(@Nullable Tap tapMore);
  public Tap getTapMore() { return mTapMore; }

  public abstract void setTapComment(@Nullable Tap tapComment);
  public Tap getTapComment() { return mTapComment; }

  /**
   * iconButton10 is the view that triggers this handler.
   */
  public abstract void setTapFollow(@Nullable Tap tapFollow);
  public Tap getTapFollow() { return mTapFollow; }
}
