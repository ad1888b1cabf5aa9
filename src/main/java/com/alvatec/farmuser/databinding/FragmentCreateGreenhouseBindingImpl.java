/*
 * Keeps the create-greenhouse form's views in step with a CreateOrEditHouseViewModel and three Tap
 * handlers. Setters and LiveData change events only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes a snapshot of those bits and updates only the views whose masks
 * match. Edits typed into nameInput and addressInput flow back into the view model's name and size
 * LiveData through two inverse listeners. Clicks on three layouts arrive at onItemClick with ids
 * 1, 2 and 3, which pick the save, delete or cancel Tap to run.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvatec.farmuser.BR;
import com.alvatec.farmuser.R;
import com.alvatec.farmuser.listener.PositionClickListener;

public class FragmentCreateGreenhouseBindingImpl extends FragmentCreateGreenhouseBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // views without binding expressions, mapped to their binding index
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices 9 to 17 go to views that have ids but no expressions; indices 0 to 8 hold the
        // tagged views passed to super and assigned below.
        sViewsWithIds.put(R.id.toolBar, 9);
        sViewsWithIds.put(R.id.titleLabel, 10);
        sViewsWithIds.put(R.id.hintLabel, 11);
        sViewsWithIds.put(R.id.locationLayout, 12);
        sViewsWithIds.put(R.id.leftViewGroup, 13);
        sViewsWithIds.put(R.id.houseNameLabel, 14);
        sViewsWithIds.put(R.id.houseNameTag, 15);
        sViewsWithIds.put(R.id.sizeLabel, 16);
        sViewsWithIds.put(R.id.picView, 17);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * Each callback wraps this binding with a fixed source id, so a single onItemClick serves all
     * three clickable views; the listeners are attached in executeBindings, not here.
     */
    @Nullable
    private final com.alvatec.farmuser.listener.PositionClickListener mCallback4;
    @Nullable
    private final com.alvatec.farmuser.listener.PositionClickListener mCallback5;
    @Nullable
    private final com.alvatec.farmuser.listener.PositionClickListener mCallback6;

    public FragmentCreateGreenhouseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 18 slots cover binding indices 0 to 17: eight tagged views, the root at 0, and the
        // nine id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentCreateGreenhouseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 matches the four observed LiveData slots, 0 to 3, used by onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 4
            , (com.qmuiteam.qmui.alpha.QMUIAlphaButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[9]
            );
        // Clearing the tags on the expression-bound views and the root removes the layout's
        // binding markers once the views have been captured.
        this.quinary.setTag(null);
        this.headerLayout.setTag(null);
        this.nameInput.setTag(null);
        this.addressInput.setTag(null);
        this.tertiary.setTag(null);
        this.quaternary.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.innerLayout.setTag(null);
        this.btnSaveHouse.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.alvatec.farmuser.listener.PositionClickListener(this, 1);
        // Source ids 1, 2 and 3 for mCallback4, mCallback5 and mCallback6 are the cases
        // onItemClick switches on.
        mCallback5 = new com.alvatec.farmuser.listener.PositionClickListener(this, 2);
        mCallback6 = new com.alvatec.farmuser.listener.PositionClickListener(this, 3);
        // This replaces the all-ones starting value of mDirtyFlags with just the 0x100 bit, which
        // matches every mask in executeBindings and forces a full first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 falls inside every mask checked in executeBindings (0x11f, 0x110, 0x111,
                // 0x112, 0x114, 0x118 and 0x100), so all values are re-read and the listeners are
                // attached again.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, even one for a Tap whose value no view reads, counts as a pending
            // binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than the four handled leave variableSet false, so the caller learns that this
        // layout has no such variable; a value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (56 == variableId) {
            setViewModel((com.alvatec.farmuser.data.viewmodel.farm.CreateOrEditHouseViewModel) variable);
        }
        else if (110 == variableId) {
            setDeleteTap((com.alvatec.farmuser.data.Tap) variable);
        }
        else if (65 == variableId) {
            setSaveTap((com.alvatec.farmuser.data.Tap) variable);
        }
        else if (100 == variableId) {
            setCancelTap((com.alvatec.farmuser.data.Tap) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so slot 0 means name, 1
        // region, 2 typeTips and 3 size; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeNameLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeRegionLiveData((androidx.lifecycle.MutableLiveData<com.alvatec.farmuser.data.RegionItem>) object, fieldId);
            case 2 :
                return onChangeTypeTipsLiveData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeSizeLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNameLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> NameLiveData, int fieldId) {
        // Only a BR._all notification marks the name bit; any other field id returns false and
        // marks nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegionLiveData(androidx.lifecycle.MutableLiveData<com.alvatec.farmuser.data.RegionItem> RegionLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTypeTipsLiveData(androidx.lifecycle.LiveData<java.lang.String> TypeTipsLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSizeLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> SizeLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setSaveTap(@Nullable com.alvatec.farmuser.data.Tap SaveTap) {
        this.mSaveTap = SaveTap;
        // No mask in executeBindings includes 0x40, 0x80 or 0x20, so the rebind this requests
        // changes no view; the Tap is read from the field only when a click happens.
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setCancelTap(@Nullable com.alvatec.farmuser.data.Tap CancelTap) {
        this.mCancelTap = CancelTap;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.alvatec.farmuser.data.viewmodel.farm.CreateOrEditHouseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Bit 0x10 is part of the 0x110, 0x111, 0x112, 0x114 and 0x118 masks, so replacing the
        // view model re-reads unit, name, region, typeTips and size, and it re-registers all four
        // LiveData.
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setDeleteTap(@Nullable com.alvatec.farmuser.data.Tap DeleteTap) {
        this.mDeleteTap = DeleteTap;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means that bits set by another thread during
        // this pass are kept for the next pass and not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNameGetValue = null;
        com.alvatec.farmuser.data.RegionItem viewModelRegionGetValue = null;
        java.lang.String viewModelTypeTipsGetValue = null;
        java.lang.String viewModelUnit = null;
        java.lang.String viewModelSizeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
        androidx.lifecycle.MutableLiveData<com.alvatec.farmuser.data.RegionItem> viewModelRegion = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTypeTips = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSize = null;
        java.lang.String regionViewModelRegionName = null;
        com.alvatec.farmuser.data.viewmodel.farm.CreateOrEditHouseViewModel viewModel = mViewModel;

        // 0x11f joins bits 0 to 4 with 0x100. For example, a name change alone (0x1) passes this
        // test and the 0x111 test, and it skips region, typeTips and size.
        if ((dirtyFlags & 0x11fL) != 0) {

            if ((dirtyFlags & 0x110L) != 0) {
                if (viewModel != null) {
                    // read viewModel.unit
                    viewModelUnit = viewModel.getUnit();
                }
            }
            if ((dirtyFlags & 0x111L) != 0) {
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
                // The registration runs even when viewModelName is null, so a null view model or a
                // null getter result replaces the previous observer in slot 0.
                updateLiveDataRegistration(0, viewModelName);
                if (viewModelName != null) {
                    viewModelNameGetValue = viewModelName.getValue();
                }
            }
            if ((dirtyFlags & 0x112L) != 0) {
                if (viewModel != null) {
                    // read viewModel.region
                    viewModelRegion = viewModel.getRegion();
                }
                updateLiveDataRegistration(1, viewModelRegion);
                if (viewModelRegion != null) {
                    viewModelRegionGetValue = viewModelRegion.getValue();
                }
                // A null region LiveData or a null RegionItem leaves the region name null, and
                // quaternary then receives null text.
                if (viewModelRegionGetValue != null) {
                    regionViewModelRegionName = viewModelRegionGetValue.getName();
                }
            }
            if ((dirtyFlags & 0x114L) != 0) {
                if (viewModel != null) {
                    // read viewModel.typeTips
                    viewModelTypeTips = viewModel.getTypeTips();
                }
                updateLiveDataRegistration(2, viewModelTypeTips);
                if (viewModelTypeTips != null) {
                    viewModelTypeTipsGetValue = viewModelTypeTips.getValue();
                }
            }
            if ((dirtyFlags & 0x118L) != 0) {
                if (viewModel != null) {
                    // read viewModel.size
                    viewModelSize = viewModel.getSize();
                }
                updateLiveDataRegistration(3, viewModelSize);
                if (viewModelSize != null) {
                    viewModelSizeGetValue = viewModelSize.getValue();
                }
            }
        }
        // The click listeners and text watchers are attached only on a full invalidation, not on
        // each value change.
        if ((dirtyFlags & 0x100L) != 0) {

            this.quinary.setOnClickListener(mCallback6);
            this.headerLayout.setOnClickListener(mCallback5);
            // Only the after-change watcher slot gets an InverseBindingListener, so every edit in
            // nameInput reaches nameInputandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, descInputandroidTextAttrChanged);
            this.innerLayout.setOnClickListener(mCallback4);
        }
        // Text pushed back into nameInput after its own edit carries the same string, and
        // TextViewBindingAdapter.setText returns early on unchanged content, which stops a
        // write-back loop.
        if ((dirtyFlags & 0x111L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, viewModelNameGetValue);
        }
        if ((dirtyFlags & 0x118L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressInput, viewModelSizeGetValue);
        }
        if ((dirtyFlags & 0x114L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tertiary, viewModelTypeTipsGetValue);
        }
        if ((dirtyFlags & 0x112L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quaternary, regionViewModelRegionName);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            // btnSaveHouse shows viewModel.getUnit(), which is read only under bit 0x10 or 0x100
            // because unit is not observed as LiveData.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSaveHouse, viewModelUnit);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // saveTap
        com.alvatec.farmuser.data.Tap saveTap = mSaveTap;
        // saveTap != null
        boolean saveTapJavaLangObjectNull = false;
        // cancelTap
        com.alvatec.farmuser.data.Tap cancelTap = mCancelTap;
        // cancelTap != null
        boolean cancelTapJavaLangObjectNull = false;
        // deleteTap
        com.alvatec.farmuser.data.Tap deleteTap = mDeleteTap;
        // deleteTap != null
        boolean deleteTapJavaLangObjectNull = false;



        // innerLayout (id 1) runs saveTap, headerLayout (id 2) runs deleteTap and quinary (id 3)
        // runs cancelTap; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // A Tap that was never set, or was set to null, makes the click a no-op rather
                // than throwing.
                saveTapJavaLangObjectNull = (saveTap) != (null);
                if (saveTapJavaLangObjectNull) {


                    saveTap.onTap();
                }
                break;
            }
            case 2: {

                deleteTapJavaLangObjectNull = (deleteTap) != (null);
                if (deleteTapJavaLangObjectNull) {


                    deleteTap.onTap();
                }
                break;
            }
            case 3: {
                cancelTapJavaLangObjectNull = (cancelTap) != (null);

                if (cancelTapJavaLangObjectNull) {


                    cancelTap.onTap();
                }
                break;
            }
        }
    }
    /**
     * Reads the current text of nameInput and writes it into viewModel.name; if the view model or
     * its name LiveData is null, the edit is dropped.
     */
    private androidx.databinding.InverseBindingListener nameInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name.value

            java.lang.String nameInputGetTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameInput);

            com.alvatec.farmuser.data.viewmodel.farm.CreateOrEditHouseViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.name
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
            // (viewModel.name) != null
            boolean viewModelNameJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // Both null checks are needed because the listener can fire before setViewModel or
            // after it is cleared.
            if (viewModelJavaLangObjectNull) {


                viewModelName = viewModel.getName();

                viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameJavaLangObjectNull) {


                    viewModelName.setValue(nameInputGetTextString);
                }
            }
        }
    };
    /**
     * Despite its name, this listener reads addressInput and stores the text in viewModel.size,
     * the same LiveData that executeBindings shows in addressInput.
     */
    private androidx.databinding.InverseBindingListener descInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.size.value

            java.lang.String descInputGetTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(addressInput);

            com.alvatec.farmuser.data.viewmodel.farm.CreateOrEditHouseViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.size
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSize = null;
            // (viewModel.size) != null
            boolean viewModelSizeJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSize = viewModel.getSize();

                viewModelSizeJavaLangObjectNull = (viewModelSize) != (null);
                if (viewModelSizeJavaLangObjectNull) {


                    // setValue must run on the main thread; text watchers fire there, so the size
                    // LiveData change comes back through slot 3 and sets bit 0x8.
                    viewModelSize.setValue(descInputGetTextString);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.name
        flag 1 (0x2L): viewModel.region
        flag 2 (0x4L): viewModel.typeTips
        flag 3 (0x8L): viewModel.size
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): deleteTap
        flag 6 (0x40L): saveTap
        flag 7 (0x80L): cancelTap
        flag 8 (0x100L): null
    flag mapping end*/
}
