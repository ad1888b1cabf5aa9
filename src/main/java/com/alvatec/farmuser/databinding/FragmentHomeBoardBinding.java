/*
 * Holds view references and bindable state for one layout. The constructor takes the views a
 * subclass has looked up and keeps some of them as public final fields. Each bindable value lives
 * in a protected field that only a subclass setter writes. Every getter here just returns its
 * field, so reads see null until a subclass assigns a value.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alvatec.farmuser.data.Tap;

/**
 * Holds seven bindable values, four taps and three Boolean flags, with abstract setters for a
 * subclass.
 */
public abstract class FragmentHomeBoardBinding extends ViewDataBinding {
@Bindable
protected Tap firstTap;
@Bindable
protected Tap selectedTap;
@Bindable
protected Tap currentTap;
/**
 * The flags are boxed Booleans, so null is a possible value.
 */
@Bindable
protected Boolean loading;
/**
 * Boxed like loading, so code that unboxes it directly must check for null first or it will throw
 * a NullPointerException.
 */
@Bindable
protected Boolean empty;
@Bindable
protected Boolean refreshing;
@Bindable
protected Tap detailTap;
/**
 * Public and final, so fragment code reaches the view directly, and the reference is fixed at
 * construction.
 */
@NonNull
public final android.widget.LinearLayout content;
@NonNull
public final androidx.appcompat.widget.AppCompatImageView extra;
@NonNull
public final androidx.appcompat.widget.AppCompatImageView icon;
@NonNull
public final androidx.appcompat.widget.AppCompatImageView icon3;
/**
 * Here topBar is a ConstraintLayout and topBar2 is a TabLayout.
 */
@NonNull
public final androidx.constraintlayout.widget.ConstraintLayout topBar;
@NonNull
public final androidx.recyclerview.widget.RecyclerView recyclerView;
@NonNull
public final com.google.android.material.tabs.TabLayout topBar2;
@NonNull
public final android.widget.TextView view2;

/**
 * Seventeen views are passed in but only eight are kept. area, container, icon2, loadingView,
 * text, textView6, topBar3, textView5 and view are not reachable from here.
 */
protected FragmentHomeBoardBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.FrameLayout area
    , androidx.constraintlayout.widget.ConstraintLayout container
    , android.widget.LinearLayout content
    , androidx.appcompat.widget.AppCompatImageView extra
    , androidx.appcompat.widget.AppCompatImageView icon
    , androidx.appcompat.widget.AppCompatImageView icon2
    , androidx.appcompat.widget.AppCompatImageView icon3
    , com.qmuiteam.qmui.widget.QMUILoadingView loadingView
    , android.widget.TextView text
    , androidx.constraintlayout.widget.ConstraintLayout topBar
    , androidx.recyclerview.widget.RecyclerView recyclerView
    , android.widget.TextView textView6
    , com.google.android.material.tabs.TabLayout topBar2
    , android.widget.LinearLayout topBar3
    , android.widget.TextView textView5
    , androidx.constraintlayout.widget.ConstraintLayout view
    , android.widget.TextView view2
) {
    // ViewDataBinding sizes its array of local field observers from _localFieldCount, so it must
    // exceed the highest local field id the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    // Parameters are matched by position only. A caller that passes views in another order would
    // store the wrong view here, and several parameters share a type, such as the three image
    // views and the two LinearLayouts.
    this.content = content;
    this.extra = extra;
    this.icon = icon;
    this.icon3 = icon3;
    this.topBar = topBar;
    this.recyclerView = recyclerView;
    this.topBar2 = topBar2;
    this.view2 = view2;
}
/**
 * The abstract setters leave change notification and rebinding to the subclass, while the paired
 * getters return the stored field with no side effects.
 */
public abstract void setFirstTap(@Nullable Tap firstTap);
@Nullable public Tap getFirstTap() { return firstTap; }
public abstract void setLoading(@Nullable Boolean loading);
@Nullable public Boolean getLoading() { return loading; }
public abstract void setEmpty(@Nullable Boolean empty);
@Nullable public Boolean getEmpty() { return empty; }
public abstract void setSelectedTap(@Nullable Tap selectedTap);
@Nullable public Tap getSelectedTap() { return selectedTap; }
public abstract void setCurrentTap(@Nullable Tap currentTap);
@Nullable public Tap getCurrentTap() { return currentTap; }
public abstract void setRefreshing(@Nullable Boolean refreshing);
@Nullable public Boolean getRefreshing() { return refreshing; }
public abstract void setDetailTap(@Nullable Tap detailTap);
@Nullable public Tap getDetailTap() { return detailTap; }
}
