/*
 * Binds a layout with a top bar, a list and a title text, and passes clicks on that text to a Tap
 * stored in the binding. The constructor maps four slots, creates a PositionClickListener with
 * position 1 and calls invalidateAll. The 0x2 flag from invalidateAll makes executeBindings attach
 * that listener. setTap stores the Tap and sets flag 0x1, which executeBindings does not act on,
 * because onItemClick reads the field when a click arrives.
 */
package com.alvatec.farmuser.databinding;

import com.alvatec.farmuser.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alvatec.farmuser.data.Tap;
import com.alvatec.farmuser.listener.PositionClickListener;

public class FragmentCreateReportBindingImpl extends FragmentCreateReportBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // views without bound expressions, keyed by view id
        sViewIds.put(R.id.topBar, 2);
        // Slot 2 is the top bar and slot 3 the list. Slot 1, the title text, has no entry here.
        sViewIds.put(R.id.listView, 3);
    }

    @NonNull
    private final ConstraintLayout containerLayout;
    @Nullable
    private final View.OnClickListener tapClickListener;

    public FragmentCreateReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, sViewIds));
    }
    private FragmentCreateReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.alpha.QMUIAlphaTextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[2]
            );
        this.titleText.setTag(null);
        this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        setRootTag(root);
        // listeners
        tapClickListener = new com.alvatec.farmuser.listener.PositionClickListener(this, 1);
        // Runs after tapClickListener exists, because the pass it schedules attaches that
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending flags, and 0x2 is the only bit executeBindings tests.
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
        // Only id 100 is routed, to setTap. Other ids return false, and a non-Tap value makes the
        // cast throw ClassCastException.
        if (100 == variableId) {
            setTap((Tap) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTap(@Nullable Tap Tap) {
        this.tap = Tap;
        synchronized(this) {
            // This is the same lock executeBindings uses to copy and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(100);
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
            // Copying and clearing in one locked step keeps bits that are set during the pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {

            this.titleText.setOnClickListener(tapClickListener);
        }
    }

    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        // tap != null
        boolean tapJavaLangObjectNull = false;
        // tap
        com.alvatec.farmuser.data.Tap tap = this.tap;

        // A null tap makes the click a no-op. callbackId is not checked, because the only listener
        // is built with 1.
        tapJavaLangObjectNull = (tap) != (null);
        if (tapJavaLangObjectNull) {
            tap.onTap();
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): tap
        flag 1 (0x2L): null
    flag mapping end*/
}
