/*
 * Data-binding implementation for the farming home layout. The public constructor locates the root
 * and four id-mapped views, then the private constructor casts them into the abstract binding's
 * fields. The layout has no variables or expressions. The dirty bit set on construction only
 * drives one empty binding pass, and after that hasPendingBindings reports false until
 * invalidateAll runs again.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yalantis.ucrop.R;

public class FragmentHomeFarmingBindingImpl extends FragmentHomeFarmingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root,
        // so these ids take slots 1 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.alvatec.farmuser.R.id.top_bar, 1);
        sViewsWithIds.put(com.alvatec.farmuser.R.id.bottom_tab_layout, 2);
        sViewsWithIds.put(com.alvatec.farmuser.R.id.bottom_tab_segment, 3);
        sViewsWithIds.put(R.id.content, 4);
    }
    @NonNull
    private final com.alvatec.farmuser.widget.NBIFrameLayoutWithStatusbar rootLayout;
    // Bit set of bindings that still have to be evaluated
    private long mDirtyFlags = -1L;

    public FragmentHomeFarmingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover the root at index 0 plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentHomeFarmingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.alvatec.farmuser.widget.NBITabSegment) bindings[3]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[1]
            );
        this.rootLayout = (com.alvatec.farmuser.widget.NBIFrameLayoutWithStatusbar) bindings[0];
        // Clears the tag that mapBindings used to identify the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, replaces the all-ones initial value with the single
                // full-rebind bit.
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
