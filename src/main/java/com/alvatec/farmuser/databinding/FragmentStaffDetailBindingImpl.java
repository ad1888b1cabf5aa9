/*
 * Resolves the staff detail layout's views from a two-entry id table and binds no variables or
 * observed fields, so each binding pass only clears the dirty state. invalidateAll sets a single
 * bit and schedules a rebind. hasPendingBindings reports true until executeBindings resets the
 * flags to zero.
 */
package com.alvatec.farmuser.databinding;

import com.alvatec.farmuser.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBar;

public class FragmentStaffDetailBindingImpl extends FragmentStaffDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.topBar, 1);
        viewIdMap.put(R.id.recyclerView, 2);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * -1 sets every bit, so bindings count as pending before the constructor's invalidateAll sets
     * the single bit.
     */
    private long dirtyFlags = -1;

    public FragmentStaffDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root LinearLayout and the two views in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private FragmentStaffDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing is observed.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (QMUITopBar) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock pairs with the locked read in hasPendingBindings.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
