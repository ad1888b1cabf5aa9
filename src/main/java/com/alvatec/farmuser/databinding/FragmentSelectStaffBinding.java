/*
 * Declares the binding for a layout with an icon, a list and three text views, plus five bindable
 * values. Getters read the protected fields directly. Setters are abstract, so an implementation
 * can store the value, mark its dirty bit, notify observers and request a rebind.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Five bindable values with abstract setters: two taps, two Boolean flags and a label.
 */
public abstract class FragmentSelectStaffBinding extends ViewDataBinding {
/**
 * The implementation shown runs this when icon is clicked. If it is null, the click does nothing.
 */
@Bindable
protected com.alvatec.farmuser.data.Tap tap;
/**
 * The implementation runs this when view7 is clicked, reading it at click time rather than during
 * binding.
 */
@Bindable
protected com.alvatec.farmuser.data.Tap detailTap;
/**
 * The flags are boxed Booleans, so null is a possible value.
 */
@Bindable
protected Boolean visible;
/**
 * The implementation passes this to the hide helper for view7. It sets no enabled state on any
 * view.
 */
@Bindable
protected Boolean enabled;
/**
 * Shown in text1. The visibility of text1 comes separately from visible.
 */
@Bindable
protected String label;
@NonNull
public final androidx.appcompat.widget.AppCompatImageView icon;
@NonNull
public final androidx.recyclerview.widget.RecyclerView listView;
@NonNull
public final TextView text1;
@NonNull
public final TextView text2;
@NonNull
public final TextView view7;

/**
 * constraintLayout2 and view8 are accepted but not stored. Only the other five views are exposed.
 */
protected FragmentSelectStaffBinding(Object _bindingComponent, View _root, int _localFieldCount
    , androidx.constraintlayout.widget.ConstraintLayout constraintLayout2
    , androidx.appcompat.widget.AppCompatImageView icon
    , androidx.recyclerview.widget.RecyclerView listView
    , View view8
    , TextView text1
    , TextView text2
    , TextView view7
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.listView = listView;
    this.text1 = text1;
    this.text2 = text2;
    this.view7 = view7;
}
/**
 * Each getter only reads its field and never triggers a rebind.
 */
public abstract void setTap(@Nullable com.alvatec.farmuser.data.Tap tap);
@Nullable public com.alvatec.farmuser.data.Tap getTap() { return tap; }
public abstract void setVisible(@Nullable Boolean visible);
@Nullable public Boolean getVisible() { return visible; }
public abstract void setEnabled(@Nullable Boolean enabled);
@Nullable public Boolean getEnabled() { return enabled; }
public abstract void setDetailTap(@Nullable com.alvatec.farmuser.data.Tap detailTap);
@Nullable public com.alvatec.farmuser.data.Tap getDetailTap() { return detailTap; }
public abstract void setLabel(@Nullable String label);
@Nullable public String getLabel() { return label; }
}
