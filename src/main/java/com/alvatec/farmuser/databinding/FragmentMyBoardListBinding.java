/*
 * Abstract binding for a board screen that holds six views found by a subclass and two Tap
 * variables the layout binds. The subclass implements the two setters, and its click handlers read
 * the protected Tap fields when a click happens.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvatec.farmuser.data.Tap;

public abstract class FragmentMyBoardListBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final TextView footerText;

  /**
   * Protected rather than private so the subclass setter can store it and its click callbacks can
   * read it.
   */
  @Bindable
  protected Tap firstTap;

  @Bindable
  protected Tap secondTap;

  protected FragmentMyBoardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, RecyclerView recordList, SwipeRefreshLayout refreshLayout,
      ConstraintLayout headerLayout, AppCompatImageView arrowIcon, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.recordList = recordList;
    this.refreshLayout = refreshLayout;
    this.headerLayout = headerLayout;
    this.arrowIcon = arrowIcon;
    this.footerText = footerText;
  }

  /**
   * Null is allowed; the subclass stores the value and requests a rebind rather than touching
   * views here.
   */
  public abstract void setFirstTap(@Nullable Tap firstTap);

  public abstract void setSecondTap(@Nullable Tap secondTap);
}
