/*
 * Holds four view references and four bindable variables, and FragmentSelectPlotBindingImpl
 * supplies the views and implements the setters. On a rebind, mText sets firstTextView's text and
 * mChecked is passed to hide for it. The two Tap fields are read only when iconView or
 * secondTextView is clicked.
 */
package com.alvatec.farmuser.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSelectPlotBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView firstTextView;
    @NonNull
    public final android.widget.TextView secondTextView;
    /**
     * Invoked through position 1 of onItemClick when iconView is clicked.
     */
    @Bindable
    protected com.alvatec.farmuser.data.Tap mPrimaryTap;
    /**
     * Invoked through position 2 of onItemClick when secondTextView is clicked.
     */
    @Bindable
    protected com.alvatec.farmuser.data.Tap mSecondaryTap;
    /**
     * Passed as is, possibly null, to ViewbindingKt.hide for firstTextView.
     */
    @Bindable
    protected java.lang.Boolean mChecked;
    /**
     * Applied to firstTextView when its own bit or the full-rebind bit is set.
     */
    @Bindable
    protected java.lang.String mText;

    /**
     * rootLayout, dividerView and tapText are accepted but not kept. Only the icon, the
     * RecyclerView and the two text views are exposed as fields.
     */
    protected FragmentSelectPlotBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.appcompat.widget.AppCompatImageView iconView,
        androidx.recyclerview.widget.RecyclerView recyclerView, android.view.View dividerView, android.widget.TextView firstTextView,
        android.widget.TextView tapText, android.widget.TextView secondTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.recyclerView = recyclerView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }
    /**
     * All four variables may be null. The implementing class stores them in the protected fields
     * above and schedules a rebind.
     */
    public abstract void setPrimaryTap(@Nullable com.alvatec.farmuser.data.Tap PrimaryTap);
    /**
     * Each getter returns the last value set, or null before any setter call.
     */
    public com.alvatec.farmuser.data.Tap getPrimaryTap() { return mPrimaryTap; }
    public abstract void setChecked(@Nullable Boolean Checked);
    public Boolean getChecked() { return mChecked; }
    public abstract void setSecondaryTap(@Nullable com.alvatec.farmuser.data.Tap SecondaryTap);
    public com.alvatec.farmuser.data.Tap getSecondaryTap() { return mSecondaryTap; }
    public abstract void setText(@Nullable String Text);
    public String getText() { return mText; }
}
