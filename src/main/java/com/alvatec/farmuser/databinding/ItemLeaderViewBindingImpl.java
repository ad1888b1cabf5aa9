/*
 * Keeps eight nullable row values, each with a setter that stores the value, ORs its own bit into
 * mDirtyFlags, notifies its id and requests a rebind. executeBindings takes and clears the flags,
 * then updates only the views whose mask shares a bit with that snapshot. Those updates cover four
 * visibilities, the like image's URL, the tvAction text and the rating value. Nothing is observed,
 * so views change only through the setters or invalidateAll.
 */
package com.alvatec.farmuser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the rating row's eight variables to bits 0x1–0x80 in setVariable order. 0x100 is the
 * full-pass bit.
 */
public class ItemLeaderViewBindingImpl extends ItemLeaderViewBinding  {
    /**
     * These hold the values of the seven setters other than setName, which writes the inherited
     * mName.
     */
    private Boolean mTimeVisible;
    private Boolean mScoreVisible;
    private Float mScore;
    private Boolean mImageVisible;
    private String mImageUrl;
    private Boolean mCountVisible;
    private Boolean mBadgeVisible;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id-only views. All seven slots (0 root, 1–6 children) are views with bound
        // expressions.
        sViewsWithIds = null;
    }
    /**
     * The root is kept only so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    /**
     * mapBindings fills a seven-slot array from the layout. The slot numbers fix which view each
     * field receives below.
     */
    public ItemLeaderViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemLeaderViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order, for example slot 6 is profile and slot 1 is like.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Each bound view's tag is reset to null after mapping. The root is tagged with this
        // binding through setRootTag instead.
        this.profile.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.like.setTag(null);
        this.tvAction.setTag(null);
        this.ratingBar.setTag(null);
        this.tvProfit.setTag(null);
        this.tvShows.setTag(null);
        setRootTag(root);
        // The first pass then applies every binding, so unset values reach the views as nulls, or
        // as 0f for the rating.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which the setters, executeBindings and hasPendingBindings
        // all share.
        synchronized(this) {
                // 0x100 sets no variable bit, but every mask below includes it, so all views are
                // rebound from current field values.
                mDirtyFlags = 0x100L;
        }
        // This schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each id matches the one its setter passes to notifyPropertyChanged, for example 75 for
        // setScore and 7 for setImageUrl. A true result tells the caller the variable belongs to
        // this binding.
        boolean variableSet = true;
        // An unknown id returns false. A value of the wrong type throws ClassCastException at the
        // cast.
        if (75 == variableId) {
            setScore((Float) variable);
        }
        else if (84 == variableId) {
            setBadgeVisible((Boolean) variable);
        }
        else if (94 == variableId) {
            setScoreVisible((Boolean) variable);
        }
        else if (57 == variableId) {
            setName((String) variable);
        }
        else if (87 == variableId) {
            setTimeVisible((Boolean) variable);
        }
        else if (96 == variableId) {
            setCountVisible((Boolean) variable);
        }
        else if (7 == variableId) {
            setImageUrl((String) variable);
        }
        else if (83 == variableId) {
            setImageVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Score owns bit 0x1. Both the unboxing step and the rating update test 0x101, so the unboxed
     * value is computed only when it is used.
     */
    public void setScore(@Nullable Float Score) {
        this.mScore = Score;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    /**
     * Each setter owns one bit, and its mask below is that bit plus 0x100. For example, name 0x8
     * gives 0x108.
     */
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    /**
     * Bit 0x2 controls profile's visibility. Every show call in this class passes null as its
     * third argument.
     */
    public void setBadgeVisible(@Nullable Boolean BadgeVisible) {
        this.mBadgeVisible = BadgeVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }
    public void setScoreVisible(@Nullable Boolean ScoreVisible) {
        this.mScoreVisible = ScoreVisible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    /**
     * Bit 0x10 controls tvShows, mask 0x110.
     */
    public void setTimeVisible(@Nullable Boolean TimeVisible) {
        this.mTimeVisible = TimeVisible;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    /**
     * Bit 0x20 controls tvProfit, mask 0x120.
     */
    public void setCountVisible(@Nullable Boolean CountVisible) {
        this.mCountVisible = CountVisible;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }
    /**
     * Bit 0x40 reloads like's image. No equality check is made, so setting the same URL again
     * still calls bind.
     */
    public void setImageUrl(@Nullable String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Bit 0x80 controls like's visibility, mask 0x180.
     */
    public void setImageVisible(@Nullable Boolean ImageVisible) {
        this.mImageVisible = ImageVisible;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    /**
     * There are no local fields, so no field change can call this. Each call returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so changes made during the pass set bits
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is copied once, so a setter running mid-pass cannot change a value between
        // its test and its use.
        java.lang.Float score = mScore;
        java.lang.Boolean badgeVisible = mBadgeVisible;
        java.lang.Boolean scoreVisible = mScoreVisible;
        java.lang.String name = mName;
        java.lang.Boolean timeVisible = mTimeVisible;
        // The 0f default is never shown on its own, because it is used under the same 0x101 mask
        // that assigns it.
        float javaLangFloatSafeUnboxScore = 0f;
        java.lang.Boolean countVisible = mCountVisible;
        java.lang.String imageUrl = mImageUrl;
        java.lang.Boolean imageVisible = mImageVisible;

        // A null score unboxes to 0f, so the rating bar shows zero rather than throwing.
        if ((dirtyFlags & 0x101L) != 0) {
                    javaLangFloatSafeUnboxScore = androidx.databinding.ViewDataBinding.safeUnbox(score);
        }

        if ((dirtyFlags & 0x102L) != 0) {
            com.alvatec.farmuser.data.ViewbindingKt.show(this.profile, badgeVisible, null);
        }
        // avatarImage has two bindings, URL (0x40) and visibility (0x80), that rebind
        // independently. Changing one does not reload the other.
        if ((dirtyFlags & 0x140L) != 0) {
            com.alvatec.farmuser.data.ViewbindingKt.bind(this.like, imageUrl);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            com.alvatec.farmuser.data.ViewbindingKt.show(this.like, imageVisible, null);
        }
        // Example: setName then setScore give the snapshot 0x9. It meets 0x108 and 0x101, so only
        // tvAction's text and the rating are updated, and every other mask gives 0.
        if ((dirtyFlags & 0x108L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAction, name);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            com.alvatec.farmuser.data.ViewbindingKt.score(this.ratingBar, javaLangFloatSafeUnboxScore);
        }
        // Visibility (0x4) and value (0x1) are applied separately, so hiding the bar leaves its
        // rating unchanged.
        if ((dirtyFlags & 0x104L) != 0) {
            com.alvatec.farmuser.data.ViewbindingKt.show(this.ratingBar, scoreVisible, null);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            com.alvatec.farmuser.data.ViewbindingKt.show(this.tvProfit, countVisible, null);
        }
        // With a null timeVisible the call still runs, and show receives null.
        if ((dirtyFlags & 0x110L) != 0) {
            com.alvatec.farmuser.data.ViewbindingKt.show(this.tvShows, timeVisible, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
