/*
 * Binds a worker row. The public constructor collects six views from the root, and each setter
 * stores a value, marks a dirty bit and requests a rebind. executeBindings then reads and clears
 * the bits under the object lock and writes only to views whose inputs changed. Bits are 0x1
 * score, 0x2 star visibility, 0x4 name, 0x8 detail visibility and 0x10 remark, and 0x20 stands for
 * a full rebind that every check includes.
 */
package com.alvatec.farmuser.databinding;

import com.alvatec.farmuser.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ItemPlanWorkerBindingImpl extends ItemPlanWorkerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Places imageView at slot 5 of the bindings array, which is why the constructor reads it
        // from bindings[5].
        sViewsWithIds.put(R.id.imageView, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // One bit per variable that needs rebinding; 0x20 forces a full rebind
    private java.lang.Boolean mDetailVisible;
    private java.lang.String mRemark;
    private java.lang.Boolean mStarVisible;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;
    public ItemPlanWorkerBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View root) {
        // mapBindings fills an array of six views: root layout at 0, rating bar at 1, name at 2,
        // score at 3, avatar at 4 and image view at 5.
        this(_bindingComponent, root, mapBindings(_bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemPlanWorkerBindingImpl(DataBindingComponent _bindingComponent, View root, Object[] bindings){
        super(_bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarView.setTag(null);
        this.nameView.setTag(null);
        this.ratingBar.setTag(null);
        this.scoreView.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so every view receives its value even if no setter is ever
        // called.
        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending bits are replaced by 0x20; every mask in
                // executeBindings includes 0x20, so no update is lost.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Each known id is cast to its setter's type, so a value of the wrong type throws
            // ClassCastException; an unknown id returns false and changes nothing.
            if (75 == variableId) {
                setScore((java.lang.Float) variable);
            }
            else if (94 == variableId) {
                setStarVisible((java.lang.Boolean) variable);
            }
            else if (57 == variableId) {
                setName((java.lang.String) variable);
            }
            else if (96 == variableId) {
                setDetailVisible((java.lang.Boolean) variable);
            }
            else if (7 == variableId) {
                setRemark((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setScore(@Nullable java.lang.Float Score) {
        // The value is written outside the lock; if it changes during a pass, the bit set here
        // triggers another pass that reads it again.
        this.mScore = Score;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    public void setStarVisible(@Nullable java.lang.Boolean StarVisible) {
        this.mStarVisible = StarVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    public void setName(@Nullable java.lang.String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    public void setDetailVisible(@Nullable java.lang.Boolean DetailVisible) {
        this.mDetailVisible = DetailVisible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }
    public void setRemark(@Nullable java.lang.String Remark) {
        this.mRemark = Remark;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always reports no change; with a local field count of 0, no observable fields are
        // registered here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing together under the lock means a setter that runs mid-pass sets
            // a bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Float score = mScore;
            float scoreJavaLangFloat = 0f;
        java.lang.Boolean starVisible = mStarVisible;
        java.lang.String name = mName;
        java.lang.Boolean detailVisible = mDetailVisible;
        java.lang.String remark = mRemark;

        // 0x21 means score or full rebind; safeUnbox maps a null score to 0f, so a full rebind
        // with no score gives the rating bar 0.
        if ((dirtyFlags & 0x21L) != 0) {
                scoreJavaLangFloat = androidx.databinding.ViewDataBinding.safeUnbox(score);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            com.alvatec.farmuser.data.ViewbindingKt.bind(this.avatarView, remark);
        }
        // For example, calling only setName leaves the flags at 0x4, so only this mask (0x24)
        // matches and only nameView is rewritten.
        if ((dirtyFlags & 0x24L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, name);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            com.alvatec.farmuser.data.ViewbindingKt.score(this.ratingBar, scoreJavaLangFloat);
        }
        // 0x22 means star visibility or full rebind; show receives the Boolean, which may be null,
        // plus a null third argument.
        if ((dirtyFlags & 0x22L) != 0) {
            com.alvatec.farmuser.data.ViewbindingKt.show(this.ratingBar, starVisible, null);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            com.alvatec.farmuser.data.ViewbindingKt.show(this.scoreView, detailVisible, null);
        }
    }
}
