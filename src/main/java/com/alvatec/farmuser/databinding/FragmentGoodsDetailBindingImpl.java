/*
 * Concrete binding for the goods-detail layout. The public constructor has mapBindings collect
 * three views into an array: the root ConstraintLayout in slot 0, and the top bar and list in the
 * slots named in sViewsWithIds. The private constructor casts that array into fields. Values given
 * to setModel and setTap are not stored, and executeBindings only clears the dirty flags, so this
 * binding never updates a view.
 */
package com.alvatec.farmuser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatec.farmuser.R;
import com.alvatec.farmuser.data.viewmodel.repository.GoodsDetailViewModel;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class FragmentGoodsDetailBindingImpl extends FragmentGoodsDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Every bit starts set, so hasPendingBindings reports true from the start. The constructor's
     * invalidateAll then narrows this to 0x4.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot in the array mapBindings returns: topBar lands at index 1 and
        // recyclerView at 2, and the private constructor casts those slots back.
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    public FragmentGoodsDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: the root in slot 0 plus the two views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentGoodsDetailBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0, (RecyclerView) bindings[2], (QMUITopBar) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the root's tag frees the tag slot that mapBindings used to find the view.
        // setRootTag then ties the outer root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 56 and 8 go to their setters. Any other id returns false, which tells the caller
        // this binding has no such variable.
        if (56 == variableId) {
            setModel((GoodsDetailViewModel) variable);
        }
        else if (8 == variableId) {
            setTap((com.alvatec.farmuser.data.Tap) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setModel(@Nullable GoodsDetailViewModel Model) {
    }

    public void setTap(@Nullable com.alvatec.farmuser.data.Tap Tap) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This is the whole bind pass. Resetting the flags here is what lets
            // hasPendingBindings turn false after the scheduled rebind.
            this.dirtyFlags = 0;
        }
    }

}
