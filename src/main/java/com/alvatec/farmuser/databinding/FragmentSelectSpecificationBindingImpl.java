/*
 * Holds references to a top bar, a swipe-refresh layout, an empty view and a recycler view found
 * in the inflated layout, with no bound variables or expressions. The dirty-flag handling lets
 * invalidateAll, hasPendingBindings and executeBindings answer the binding base class:
 * invalidateAll marks one bit and requests a rebind, and executeBindings only clears that bit.
 */
package com.alvatec.farmuser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvatec.farmuser.R;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class FragmentSelectSpecificationBindingImpl extends FragmentSelectSpecificationBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray idToViewMap = new SparseIntArray();

    static {
        // Each id gets its own slot from 1 to 4. Slot 0 is the root FrameLayout, which makes the
        // five slots passed to mapBindings.
        idToViewMap.put(R.id.list_title_bar, 1);
        idToViewMap.put(R.id.refreshLayout, 2);
        idToViewMap.put(R.id.empty_view, 3);
        idToViewMap.put(R.id.recyclerView, 4);
    }

    @NonNull
    private final FrameLayout frameLayout;
    private long dirtyFlags = -1L;

    public FragmentSelectSpecificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, idToViewMap));
    }

    private FragmentSelectSpecificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the four views in its own parameter order, not in slot order.
        super(bindingComponent, root, 0, (QMUIEmptyView) bindings[3], (RecyclerView) bindings[4],
            (SwipeRefreshLayout) bindings[2], (QMUITopBar) bindings[1]);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on a variable, so a pass only resets the flags, after which
            // hasPendingBindings returns false.
            this.dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class uses.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
            // Every variable id reports success, though nothing is stored.
            return true;
    }

}
