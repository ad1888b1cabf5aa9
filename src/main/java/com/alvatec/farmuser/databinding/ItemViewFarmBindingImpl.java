/*
 * Binds a farm row. Setters record a value and a dirty bit and request a rebind; executeBindings
 * later reads and clears the bits under the object lock and updates only the affected views. Bits
 * are 0x1 enabled, 0x2 subtitle, 0x4 count and 0x8 title, and 0x10 means a full rebind that every
 * check includes.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemViewFarmBindingImpl extends ItemViewFarmBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    /**
     * All bits are set at first, so hasPendingBindings returns true until the constructor's
     * invalidateAll replaces the value with 0x10.
     */
    private long mDirtyFlags = -1L;

    public ItemViewFarmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots come back: container at 0, title text at 1 and subtitle text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemViewFarmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
        );
        this.titleText.setTag(null);
        this.container.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with the full-rebind bit; every mask in executeBindings
            // contains 0x10, so all three views are rewritten.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each known id is cast to its setter's type; an unknown id returns false and leaves state
        // unchanged.
        if (17 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        } else if (5 == variableId) {
            setSubtitle((java.lang.String) variable);
        } else if (23 == variableId) {
            setCount((java.lang.Integer) variable);
        } else if (57 == variableId) {
            setTitle((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEnabled(@Nullable java.lang.Boolean Enabled) {
        this.enabled = Enabled;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        // The subtitle lands in secondText, the field executeBindings passes to the subtitle view.
        this.secondText = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setCount(@Nullable java.lang.Integer Count) {
        this.count = Count;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public void setTitle(@Nullable java.lang.String Title) {
        // The title lands in firstText, which feeds titleText.
        this.firstText = Title;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(57);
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under one lock lets a setter that runs mid-pass leave its bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // enabled
        java.lang.Boolean enabled = this.enabled;
        // subtitle
        java.lang.String secondText = this.secondText;
        // count
        java.lang.Integer count = this.count;
        // title
        java.lang.String firstText = this.firstText;
        // count unboxed
        int countUnboxed = 0;

        // 0x16 means subtitle, count or full rebind; safeUnbox turns a null count into 0, so
        // setCount(null) leaves the flags at 0x4 and the subtitle is bound with 0.
        if ((dirtyFlags & 0x16L) != 0) {

            // read count unboxed
            countUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(count);
        }

        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, firstText);
        }
        // 0x11 means enabled or full rebind; the Boolean is passed to bind as given, possibly
        // null.
        if ((dirtyFlags & 0x11L) != 0) {
            com.alvatec.farmuser.data.ViewbindingKt.bind(this.container, enabled);
        }
        // Uses the same mask as the unboxing, so the count passed here is always the one read in
        // this pass.
        if ((dirtyFlags & 0x16L) != 0) {
            com.alvatec.farmuser.data.ViewbindingKt.bind(this.subtitleText, secondText, countUnboxed);
        }
    }
    /* flag mapping
		flag 0 (0x1L): enabled
		flag 1 (0x2L): subtitle
		flag 2 (0x4L): count
		flag 3 (0x8L): title
		flag 4 (0x10L): null
	flag mapping end*/
}
