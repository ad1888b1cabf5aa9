/*
 * Generated data binding for a device-list screen that keeps a search text field and the view
 * model's key LiveData in step both ways. Bits in mDirtyFlags record what changed: 0x1 for a new
 * key value, 0x2 for a new view model and 0x4 for a full rebind. Setters and LiveData callbacks
 * set bits and request a rebind. executeBindings then reads and clears the bits under the lock and
 * pushes the key into the field, while the field's text watcher writes user edits back into the
 * key.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvatec.farmuser.R;

public class FragmentDeviceListBindingImpl extends FragmentDeviceListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The second argument is the view's slot in the array that mapBindings fills; slots 2 to 5
        // go to the superclass constructor, slot 0 is the root and slot 1 the search input.
        sViewsWithIds.put(R.id.top_bar, 2);
        sViewsWithIds.put(R.id.search_area, 3);
        sViewsWithIds.put(R.id.refresh, 4);
        sViewsWithIds.put(R.id.device_list, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener searchInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back to deviceListViewModel.key
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchInput);
            // localize variables for thread safety
            com.alvatec.farmuser.data.viewmodel.device.DeviceListViewModel deviceListViewModel = FragmentDeviceListBindingImpl.this.deviceListViewModel;
            // deviceListViewModel != null
            boolean deviceListViewModelKeyJavaLangObjectNull = false;
            // deviceListViewModel.key
            androidx.lifecycle.MutableLiveData<java.lang.String> deviceListViewModelKey = null;



            // When no view model or no key LiveData is set, the edit is dropped and nothing is
            // stored.
            deviceListViewModelKeyJavaLangObjectNull = (((deviceListViewModel) != (null)));
            if (deviceListViewModelKeyJavaLangObjectNull) {


                deviceListViewModelKey = deviceListViewModel.getKey();

                if (deviceListViewModelKey != null) {
                    deviceListViewModelKey.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Bit set of bindings that still have to be evaluated
    private long mDirtyFlags = -1L;

    public FragmentDeviceListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 sizes the bindings array to slots 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentDeviceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only the key LiveData, local field id 0,
        // is tracked.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.searchInput.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so the first executeBindings both sets the text and attaches
        // the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x4 alone already passes every mask in
                // executeBindings.
                mDirtyFlags = 0x4L;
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
        // 56 is the id this class also passes to notifyPropertyChanged for the view model; any
        // other id returns false to tell the caller the variable is not handled here.
        if (56 == variableId) {
            setDeviceListViewModel((com.alvatec.farmuser.data.viewmodel.device.DeviceListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeviceListViewModel(@Nullable com.alvatec.farmuser.data.viewmodel.device.DeviceListViewModel DeviceListViewModel) {
        this.deviceListViewModel = DeviceListViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDeviceListViewModelKey((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeviceListViewModelKey(androidx.lifecycle.MutableLiveData<java.lang.String> DeviceListViewModelKey, int fieldId) {
        // Only fieldId 0, a change of the LiveData's value, marks bit 0x1 and returns true so a
        // rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means changes that arrive during binding set
            // fresh bits and schedule another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String deviceListViewModelKeyGetValue = null;
        com.alvatec.farmuser.data.viewmodel.device.DeviceListViewModel deviceListViewModel = FragmentDeviceListBindingImpl.this.deviceListViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> deviceListViewModelKey = null;

        // Any of the three bits re-reads the key; for a new view model, 0x2 & 0x7 = 2, so the key
        // is fetched again and updateLiveDataRegistration moves observation to the new LiveData,
        // or drops it when null.
        if ((dirtyFlags & 0x7L) != 0) {



                // read deviceListViewModel.key
                deviceListViewModelKey = (deviceListViewModel != null) ? deviceListViewModel.getKey() : null;
                updateLiveDataRegistration(0, deviceListViewModelKey);


                if (deviceListViewModelKey != null) {
                    // read deviceListViewModel.key.getValue()
                    deviceListViewModelKeyGetValue = deviceListViewModelKey.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the text is unchanged, which
            // stops a loop with the watcher that wrote that value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, deviceListViewModelKeyGetValue);
        }
        // Only a full rebind attaches the watcher, so key changes alone do not reattach it.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchInputandroidTextAttrChanged);
        }
    }
}
