/*
 * Binds the search input's text both ways to the view model's key LiveData. Setting the view model
 * marks it dirty. executeBindings then reads getKey(), registers the LiveData as local field 0 so
 * later value changes reach onFieldChange, and writes the value into searchInput. Text typed into
 * searchInput flows back through keyListener. The full-rebind pass attaches keyListener as the
 * text watcher's change listener, and it writes the text into the same LiveData.
 */
package com.alvatec.farmuser.databinding;

import com.alvatec.farmuser.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentGoodsListForRepositoryBindingImpl extends FragmentGoodsListForRepositoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 6 are found by these ids. Slots 0 and 1, the root FrameLayout and the search
        // input, are not listed here, which gives the 7 slots passed to mapBindings.
        sViewsWithIds.put(R.id.topBar, 2);
        sViewsWithIds.put(R.id.rlSearchLayout, 3);
        sViewsWithIds.put(R.id.secondaryList, 4);
        sViewsWithIds.put(R.id.refresh, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * Runs on each change to the search text. If the view model or its key is null, the typed text
     * is dropped rather than stored anywhere.
     */
    private androidx.databinding.InverseBindingListener keyListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.key.value
            java.lang.String keyValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(FragmentGoodsListForRepositoryBindingImpl.this.searchInput);
            // viewModel
            com.alvatec.farmuser.data.viewmodel.repository.RepositoryViewModel viewModel = FragmentGoodsListForRepositoryBindingImpl.this.mRepositoryViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.key != null
            boolean viewModelKeyJavaLangObjectNull = false;
            // viewModel.key
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelKeyValue = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelKeyValue = viewModel.getKey();

                viewModelKeyJavaLangObjectNull = (viewModelKeyValue) != (null);
                if (viewModelKeyJavaLangObjectNull) {

                    // LiveData.setValue must run on the main thread. That holds here because the
                    // text watcher is called from the view's own thread.
                    viewModelKeyValue.setValue(((java.lang.String) (keyValue)));
                }
            }
        }
    };
    // dirty flags: 0x1 key, 0x2 view model, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public FragmentGoodsListForRepositoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the highest slot index, 6, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentGoodsListForRepositoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed local field: the key LiveData, which
        // updateLiveDataRegistration tracks in slot 0.
        super(bindingComponent, root, 1
                , (androidx.recyclerview.widget.RecyclerView) bindings[6], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5], (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[1], (android.widget.RelativeLayout) bindings[3], (com.qmuiteam.qmui.widget.QMUITopBar) bindings[2]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // searchInput has no entry in sViewsWithIds, so mapBindings found it by its layout tag,
        // which is cleared here once it has been used.
        this.searchInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        if (56 == variableId) {
            setRepositoryViewModel((com.alvatec.farmuser.data.viewmodel.repository.RepositoryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRepositoryViewModel(@Nullable com.alvatec.farmuser.data.viewmodel.repository.RepositoryViewModel repositoryViewModel) {
        this.mRepositoryViewModel = repositoryViewModel;
        synchronized (this) {
            // 0x2 falls inside the 0x7 mask in executeBindings. So a new model, or null, makes the
            // bind re-read the key and rewrite the search text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the key LiveData registered in executeBindings. Any other slot returns
                // false and causes no rebind.
                return onKeyChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onKeyChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelKeyObj, int fieldId) {
        // Only field id 0 is handled. It sets bit 0x1 and returns true so the framework schedules
        // a rebind, which then takes the 0x7 branch.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the same lock. A setter that runs during the
            // bind therefore marks its bit afresh for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alvatec.farmuser.data.viewmodel.repository.RepositoryViewModel viewModel = this.mRepositoryViewModel;
        java.lang.String viewModelKeyValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelKey = null;

        // Example: after setRepositoryViewModel the flags are 0x2, and 0x2 & 0x7 = 0x2, so the key
        // is re-read. A key change (0x1) or a full rebind (0x4) takes the same path.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.key
                    viewModelKey = viewModel.getKey();
                }
                // This runs even when viewModelKey is null, so the previous model's LiveData is
                // unregistered and stops marking this binding dirty.
                updateLiveDataRegistration(0, viewModelKey);

                if (viewModelKey != null) {
                    // read viewModel.key.getValue()
                    viewModelKeyValue = viewModelKey.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no model or no key, viewModelKeyValue stays null, and that null is what the
            // adapter receives.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, viewModelKeyValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The watcher is attached only when the full-rebind bit 0x4 is set, which the
            // constructor's invalidateAll sets. So it is installed once, not on every key change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, keyListener);
        }
    }
}
