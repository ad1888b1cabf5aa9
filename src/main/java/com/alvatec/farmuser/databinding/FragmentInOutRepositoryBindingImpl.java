/*
 * Data-binding implementation for the in/out repository layout. It locates the root, one text view
 * through its binding tag and three id-mapped views, and routes clicks on the text view to the
 * current Tap. The constructor sets a full-rebind bit, so the first executeBindings attaches the
 * click listener. Later setTap calls only set a bit that no pass reads, because the listener
 * fetches mTap at click time.
 */
package com.alvatec.farmuser.databinding;

import com.alvatec.farmuser.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvatec.farmuser.listener.PositionClickListener;

public class FragmentInOutRepositoryBindingImpl extends FragmentInOutRepositoryBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdsArray;

    static {
        // Ids map to slots 2 to 4 of a five-slot array. Slot 1, tabView, is found by its binding
        // tag, and slot 0 is the root.
        viewIdsArray = new android.util.SparseIntArray();
        viewIdsArray.put(R.id.topBar, 2);
        viewIdsArray.put(R.id.tabs, 3);
        viewIdsArray.put(R.id.recyclerView, 4);
    }

    @Nullable
    private final android.view.View.OnClickListener tapCallback;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public FragmentInOutRepositoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdsArray));
    }

    private FragmentInOutRepositoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (com.google.android.material.tabs.TabLayout) bindings[3], (com.qmuiteam.qmui.widget.QMUITopBar) bindings[2]
        );
        // Clears the tags that mapBindings used to find these views.
        this.tabView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        tapCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit. Assignment replaces the all-ones initial value.
            dirtyFlags = 0x4L;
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
        // Ids 56 and 100 are dispatched with a cast. Any other id returns false, so the caller can
        // tell the variable does not belong to this layout.
        if (56 == variableId) {
            setViewModel((com.alvatec.farmuser.data.viewmodel.repository.InPutRepositoryViewModel) variable);
        } else if (100 == variableId) {
            setTap((com.alvatec.farmuser.data.Tap) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.alvatec.farmuser.data.viewmodel.repository.InPutRepositoryViewModel ViewModel) {
    }

    @Override
    public void setTap(@Nullable com.alvatec.farmuser.data.Tap Tap) {
        this.mTap = Tap;
        synchronized (this) {
            // Bit 1 is never tested in executeBindings. onItemClick reads mTap when clicked, so the
            // new value takes effect without a rebind.
            dirtyFlags |= 0x2L;
        }
        // Uses the same id that setVariable dispatches on.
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
        // Snapshot and clear under the lock, so a setter running mid-pass marks the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: after construction the flags are 0x4, so the listener is attached. After setTap
        // alone they are 0x2, and 0x2 & 0x4 is zero, so nothing is redone.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tabView.setOnClickListener(tapCallback);
        }
    }

    /* flag mapping
        flag 1 (0x2L): mTap
        flag 2 (0x4L): null
    flag mapping end*/
    @Override
    public final void onItemClick(int position, android.view.View v) {
        // mTap != null
        boolean tapJavaLangObjectNull = false;
        // mTap
        com.alvatec.farmuser.data.Tap mTap = this.mTap;



        // mTap is read once into a local; a null mTap makes the click do nothing.
        tapJavaLangObjectNull = (mTap) != (null);
        if (tapJavaLangObjectNull) {

            // mTap.onTap
            mTap.onTap();
        }
    }
}
