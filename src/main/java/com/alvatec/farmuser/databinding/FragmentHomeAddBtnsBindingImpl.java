/*
 * Binding that turns a click on the image view into a call to the current tap's onTap. The
 * constructor creates a PositionClickListener with this binding as callback and id 1. The first
 * executeBindings, driven by invalidateAll's 0x2 bit, attaches that listener to imageView. setTap
 * stores the tap and marks 0x1, which no bind step tests. onItemClick looks the tap up when it
 * runs, so changing the tap never needs a view update.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvatec.farmuser.R;

public class FragmentHomeAddBtnsBindingImpl extends FragmentHomeAddBtnsBinding implements com.alvatec.farmuser.listener.PositionClickListener.ItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the list is found by id here. The container in slot 0 and the image view in slot 1
        // have no entry, which gives the 3 slots passed to mapBindings.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    private long mDirtyFlags = -1L;

    public FragmentHomeAddBtnsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentHomeAddBtnsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.container.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.alvatec.farmuser.listener.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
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
        boolean variableSet = true;
        // 18 is the only variable id this layout accepts. Every other id returns false.
        if (18 == variableId) {
            setTap((com.alvatec.farmuser.data.Tap) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTap(@Nullable com.alvatec.farmuser.data.Tap Tap) {
        this.tap = Tap;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-rebind bit attaches the listener. A setTap alone leaves the flags at 0x1,
        // and 0x1 & 0x2 = 0, so no view work is done.
        if ((dirtyFlags & 0x2L) != 0) {
            this.imageView.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        com.alvatec.farmuser.data.Tap tap = this.tap;
        // tap != null
        boolean tapJavaLangObjectNull = false;

        tapJavaLangObjectNull = (tap) != (null);
        if (tapJavaLangObjectNull) {

            tap.onTap();
        }
    }
    /* flag mapping
        flag 0 (0x1L): tap
        flag 1 (0x2L): null
    flag mapping end*/
}
