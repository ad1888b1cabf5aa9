/*
 * Concrete binding that keeps the add-device views in step with an AddDeviceViewModel. Each setter
 * or observed LiveData change sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears the flags, re-reads only the LiveData whose own bit or the view model bit
 * is set, and pushes the values into the views. Typing in the two inputs flows the other way,
 * through inverse listeners that write the LiveData. Clicks on three views come back through
 * onItemClick, which forwards each one to the matching Tap if one is set.
 */
package com.alvatec.farmuser.databinding;

import com.alvatec.farmuser.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.alvatec.farmuser.data.Tap;
import com.alvatec.farmuser.data.viewmodel.device.AddDeviceViewModel;
import com.alvatec.farmuser.listener.PositionClickListener;

/**
 * Implements ItemClickCallback so the three PositionClickListeners built in the constructor can
 * call back into onItemClick with their ids.
 */
public class FragmentAddDeviceBindingImpl extends FragmentAddDeviceBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Gives each id its slot, 11 to 18, in the 19-slot array that mapBindings fills; slots 0 to 10
     * hold the root and the bound views and have no entry here.
     */
    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // views without bound expressions, keyed by view id
        sViewIds.put(R.id.topBar, 11);
        sViewIds.put(R.id.rlSearchLayout, 12);
        sViewIds.put(R.id.imageInfo, 13);
        sViewIds.put(R.id.view3, 14);
        sViewIds.put(R.id.choiceGreenhouse, 15);
        sViewIds.put(R.id.sn, 16);
        sViewIds.put(R.id.nickNameHint, 17);
        sViewIds.put(R.id.imageView, 18);
    }

    @NonNull
    private final FrameLayout rootLayout;
    /**
     * Created once in the constructor and attached only when executeBindings sees bit 0x400, which
     * comes from invalidateAll.
     */
    @Nullable
    private final View.OnClickListener backClickListener;
    @Nullable
    private final View.OnClickListener greenHouseClickListener;
    @Nullable
    private final View.OnClickListener submitClickListener;
    /**
     * Fires on snInput text changes through the watcher installed in executeBindings and copies
     * the text into viewModel.getSn(). If the view model or its Sn LiveData is null, the edit
     * stays only in the view. MutableLiveData.setValue needs the main thread, and text-change
     * callbacks run there.
     */
    private InverseBindingListener snInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.Sn.getValue()
            String viewModelSnGetValue = TextViewBindingAdapter.getTextString(snInput);
            AddDeviceViewModel viewModel = FragmentAddDeviceBindingImpl.this.viewModel;
            boolean viewModelSnGetValueJavaLangObjectNull = false;
            MutableLiveData<String> viewModelSn = null;

            viewModelSnGetValueJavaLangObjectNull = (viewModel) != (null);
            if (viewModelSnGetValueJavaLangObjectNull) {
                viewModelSn = viewModel.getSn();
                viewModelSnGetValueJavaLangObjectNull = (viewModelSn) != (null);
                if (viewModelSnGetValueJavaLangObjectNull) {
                    // Writing the LiveData sets bit 0x20 through onSnChanged, and the resulting
                    // rebind calls setText on snInput with the same string;
                    // TextViewBindingAdapter.setText skips text that already matches, so this does
                    // not loop.
                    viewModelSn.setValue(((String) (viewModelSnGetValue)));
                }
            }
        }
    };
    /**
     * Works like snInputListener, for nameInput and viewModel.getName(), whose changes come back
     * as bit 0x4.
     */
    private InverseBindingListener nameInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.Name.getValue()
            String viewModelNameGetValue = TextViewBindingAdapter.getTextString(nameInput);
            AddDeviceViewModel viewModel = FragmentAddDeviceBindingImpl.this.viewModel;
            boolean viewModelNameGetValueJavaLangObjectNull = false;
            MutableLiveData<String> viewModelName = null;

            viewModelNameGetValueJavaLangObjectNull = (viewModel) != (null);
            if (viewModelNameGetValueJavaLangObjectNull) {
                viewModelName = viewModel.getName();
                viewModelNameGetValueJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameGetValueJavaLangObjectNull) {
                    viewModelName.setValue(((String) (viewModelNameGetValue)));
                }
            }
        }
    };

    public FragmentAddDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root, ten bound views and the eight ids from sViewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includedLayouts, sViewIds));
    }
    private FragmentAddDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed local fields, matching the LiveData slots 0 to 5 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 6
            , (com.qmuiteam.qmui.alpha.QMUIAlphaButton) bindings[10]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[11]
            , (android.view.View) bindings[14]
            );
        // Clears the binding tags that mapBindings used to find the bound views, now that the
        // fields hold them.
        this.submitButton.setTag(null);
        this.backButton.setTag(null);
        this.deviceNameText.setTag(null);
        this.snHintText.setTag(null);
        this.greenHouseLayout.setTag(null);
        this.snInput.setTag(null);
        this.snInputLayout.setTag(null);
        this.nameInput.setTag(null);
        this.greenHouseNameText.setTag(null);
        // The root is kept only here, because the base class has no field for it.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameInputLayout.setTag(null);
        setRootTag(root);
        // listeners
        backClickListener = new com.alvatec.farmuser.listener.PositionClickListener(this, 1);
        greenHouseClickListener = new com.alvatec.farmuser.listener.PositionClickListener(this, 2);
        submitClickListener = new com.alvatec.farmuser.listener.PositionClickListener(this, 3);
        // Sets bit 0x400, so the first executeBindings reads every LiveData and attaches the click
        // listeners and text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1024 is 0x400, a bit that every section mask in executeBindings includes, so a
                // full invalidate refreshes all the views. It replaces the earlier flags instead
                // of adding to them, and 0x400 alone already covers every section.
                mDirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, meaning a setter, a LiveData change or invalidateAll has not
        // yet been followed by executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each id is the one the matching setter passes to notifyPropertyChanged. An unknown id
        // returns false and stores nothing, and a value of the wrong type fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (56 == variableId) {
            setViewModel((AddDeviceViewModel) variable);
        }
        else if (78 == variableId) {
            setGreenHouseTap((Tap) variable);
        }
        else if (100 == variableId) {
            setSubmitTap((Tap) variable);
        }
        else if (73 == variableId) {
            setBackTap((Tap) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AddDeviceViewModel ViewModel) {
        // The new view model takes effect at the next rebind: bit 0x40 is in every section mask,
        // so all six LiveData are re-read and re-registered against it.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // notifyPropertyChanged informs observers of this binding as an Observable; requestRebind
        // then schedules executeBindings.
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setBackTap(@Nullable Tap BackTap) {
        this.backTap = BackTap;
        synchronized(this) {
            // No section mask in executeBindings tests 0x200, nor 0x80 or 0x100 for the other
            // taps; the click listener reads backTap when clicked, so a new value needs no rebind.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @Override
    public void setGreenHouseTap(@Nullable Tap GreenHouseTap) {
        this.greenHouseTap = GreenHouseTap;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    @Override
    public void setSubmitTap(@Nullable Tap SubmitTap) {
        this.submitTap = SubmitTap;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData changes. localFieldId is the slot, 0 to 5, that was passed
     * to updateLiveDataRegistration, and each handler sets that slot's bit. Returning true makes
     * the base class request a rebind; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onGreenHouseNameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onDeviceNameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onNameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onShowInputSnChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onShowGreenHouseChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onSnChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the LiveData's value itself changed; any other id is ignored and returns
     * false. Slot 0 sets bit 0x1.
     */
    private boolean onGreenHouseNameChanged(MutableLiveData<String> ViewModelGreenHouseName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onDeviceNameChanged(MutableLiveData<String> ViewModelDeviceName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onNameChanged(MutableLiveData<String> ViewModelName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onShowInputSnChanged(MutableLiveData<Boolean> ViewModelShowInputSn, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onShowGreenHouseChanged(MutableLiveData<Boolean> ViewModelShowGreenHouse, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 5 sets 0x20, which the Sn section's mask 0x460 picks up.
     */
    private boolean onSnChanged(MutableLiveData<String> ViewModelSn, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives while the views
        // update sets fresh bits and schedules another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each setter block below is gated by the same mask as the section that computes its
        // values, so no default is ever pushed in place of a fresh read, except where the view
        // model or a LiveData is null.
        java.lang.String viewModelDeviceNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowInputSn = null;
        java.lang.String viewModelNameGetValue = null;
        boolean viewModelShowInputSnSafeUnbox = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDeviceName = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowGreenHouse1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSn = null;
        com.alvatec.farmuser.data.viewmodel.device.AddDeviceViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGreenHouseName = null;
        java.lang.Boolean viewModelShowInputSnGetValue1 = null;
        java.lang.String snHintJavaLangStringViewModelSnGetValueSnHintTextAndroidResourcesGetStringR = null;
        java.lang.String submitButtonSubmitButtonAndroidStringSnAddBtnconfirmSubmitButtonAndroidStringSnAddBtnnext = null;
        java.lang.Boolean viewModelShowGreenHouseGetValue1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName2 = null;
        java.lang.String viewModelGreenHouseNameGetValue = null;
        java.lang.String viewModelSnGetValue2 = null;

        // 0x47f is bits 0 to 6 plus 0x400: any LiveData change, a new view model or a full
        // invalidate. Each inner mask is 0x440 plus one LiveData bit. For example, a change to Sn
        // alone gives 0x20, which matches 0x460 but not 0x441, so only the Sn values are re-read.
        if ((dirtyFlags & 0x47fL) != 0) {

            if ((dirtyFlags & 0x441L) != 0) {

                    // read viewModel.GreenHouseName
                    viewModelGreenHouseName = (viewModel != null) ? viewModel.getGreenHouseName() : null;

                    // Observes the current GreenHouseName LiveData in slot 0 and drops any
                    // observer on a previous object; with null it only unregisters. LiveData is
                    // observed only once a LifecycleOwner is set on the binding.
                    updateLiveDataRegistration(0, viewModelGreenHouseName);

                if (viewModelGreenHouseName != null) {
                    // read viewModel.GreenHouseName.getValue()
                    viewModelGreenHouseNameGetValue = viewModelGreenHouseName.getValue();
                }
            }
            if ((dirtyFlags & 0x442L) != 0) {

                    // read viewModel.DeviceName
                    viewModelDeviceName = (viewModel != null) ? viewModel.getDeviceName() : null;

                    updateLiveDataRegistration(1, viewModelDeviceName);

                if (viewModelDeviceName != null) {
                    // read viewModel.DeviceName.getValue()
                    viewModelDeviceNameGetValue = viewModelDeviceName.getValue();
                }
            }
            if ((dirtyFlags & 0x444L) != 0) {

                    // read viewModel.Name
                    viewModelName2 = (viewModel != null) ? viewModel.getName() : null;

                    updateLiveDataRegistration(2, viewModelName2);

                if (viewModelName2 != null) {
                    // read viewModel.Name.getValue()
                    viewModelNameGetValue = viewModelName2.getValue();
                }
            }
            if ((dirtyFlags & 0x448L) != 0) {

                    // read viewModel.ShowInputSn
                    viewModelShowInputSn = (viewModel != null) ? viewModel.getShowInputSn() : null;

                    updateLiveDataRegistration(3, viewModelShowInputSn);

                if (viewModelShowInputSn != null) {
                    // read viewModel.ShowInputSn.getValue()
                    viewModelShowInputSnGetValue1 = viewModelShowInputSn.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.ShowInputSn.getValue())
                viewModelShowInputSnSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowInputSnGetValue1);
                if ((dirtyFlags & 0x448L) != 0) {
                    if (viewModelShowInputSnSafeUnbox) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }

                // safeUnbox turns a null Boolean into false, so the label is sn_add_btnconfirm
                // only when ShowInputSn holds true, and sn_add_btnnext when it is false or unset.
                submitButtonSubmitButtonAndroidStringSnAddBtnconfirmSubmitButtonAndroidStringSnAddBtnnext = submitButton.getResources().getString((viewModelShowInputSnSafeUnbox) ? (R.string.sn_add_btnconfirm) : (R.string.sn_add_btnnext));
            }
            if ((dirtyFlags & 0x450L) != 0) {

                    // read viewModel.ShowGreenHouse
                    viewModelShowGreenHouse1 = (viewModel != null) ? viewModel.getShowGreenHouse() : null;

                    updateLiveDataRegistration(4, viewModelShowGreenHouse1);

                if (viewModelShowGreenHouse1 != null) {
                    // read viewModel.ShowGreenHouse.getValue()
                    viewModelShowGreenHouseGetValue1 = viewModelShowGreenHouse1.getValue();
                }
            }
            if ((dirtyFlags & 0x460L) != 0) {

                    // read viewModel.Sn
                    viewModelSn = (viewModel != null) ? viewModel.getSn() : null;

                    updateLiveDataRegistration(5, viewModelSn);

                if (viewModelSn != null) {
                    // read viewModel.Sn.getValue()
                    viewModelSnGetValue2 = viewModelSn.getValue();
                }

                // The hint is built even when Sn is null; in that case null is the format argument
                // passed to sn_hint_format.
                snHintJavaLangStringViewModelSnGetValueSnHintTextAndroidResourcesGetStringR = snHintText.getResources().getString(R.string.sn_hint_format, viewModelSnGetValue2);
            }
        }
        // Only invalidateAll sets 0x400, so the click listeners and the text watchers with their
        // inverse listeners are attached on full rebinds, not on every change.
        if ((dirtyFlags & 0x400L) != 0) {

                this.submitButton.setOnClickListener(submitClickListener);
                this.backButton.setOnClickListener(backClickListener);
                this.greenHouseLayout.setOnClickListener(greenHouseClickListener);
            // Null for the three text callbacks leaves only the inverse listener, so each edit
            // ends in snInputListener.onChange.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.snInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, snInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameInputListener);
        }
        if ((dirtyFlags & 0x448L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, submitButtonSubmitButtonAndroidStringSnAddBtnconfirmSubmitButtonAndroidStringSnAddBtnnext);
            // show and hide receive the raw Boolean, which may be null, not the unboxed value;
            // snInputLayout goes to show and nameInputLayout to hide with the same value.
            com.alvatec.farmuser.data.ViewbindingKt.show(this.snInputLayout, viewModelShowInputSnGetValue1, null);
            com.alvatec.farmuser.data.ViewbindingKt.hide(this.nameInputLayout, viewModelShowInputSnGetValue1, null);
        }
        if ((dirtyFlags & 0x442L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceNameText, viewModelDeviceNameGetValue);
        }
        if ((dirtyFlags & 0x460L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.snHintText, snHintJavaLangStringViewModelSnGetValueSnHintTextAndroidResourcesGetStringR);
            // On a full rebind the watcher from the 0x400 block is already attached, so if this
            // changes the text, snInputListener writes the same string back into Sn; the rebind
            // that follows finds the text unchanged and stops.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.snInput, viewModelSnGetValue2);
        }
        if ((dirtyFlags & 0x450L) != 0) {

            // greenHouseLayout is passed to show with the raw ShowGreenHouse value, which may be
            // null.
            com.alvatec.farmuser.data.ViewbindingKt.show(this.greenHouseLayout, viewModelShowGreenHouseGetValue1, null);
        }
        if ((dirtyFlags & 0x444L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, viewModelNameGetValue);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.greenHouseNameText, viewModelGreenHouseNameGetValue);
        }
    }

    /**
     * callbackId selects which Tap to invoke. The Tap fields are read when the click happens, so a
     * null Tap makes that click do nothing, and an id other than 1 to 3 falls through to the empty
     * default case.
     */
    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        // backTap != null
        boolean backTapJavaLangObjectNull = false;
        // greenHouseTap != null
        boolean greenHouseTapJavaLangObjectNull = false;
        // backTap
        com.alvatec.farmuser.data.Tap backTap = this.backTap;
        // greenHouseTap
        com.alvatec.farmuser.data.Tap greenHouseTap = this.greenHouseTap;
        // submitTap
        com.alvatec.farmuser.data.Tap submitTap = this.submitTap;
        // submitTap != null
        boolean submitTapJavaLangObjectNull = false;

        switch(callbackId) {
            case 1: {
                backTapJavaLangObjectNull = (backTap) != (null);
                if (backTapJavaLangObjectNull) {
                    backTap.onTap();
                }
                break;
            }
            case 2: {
                greenHouseTapJavaLangObjectNull = (greenHouseTap) != (null);
                if (greenHouseTapJavaLangObjectNull) {
                    greenHouseTap.onTap();
                }
                break;
            }
            case 3: {
                submitTapJavaLangObjectNull = (submitTap) != (null);
                if (submitTapJavaLangObjectNull) {
                    submitTap.onTap();
                }

                break;
            }
            default:
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): greenHouseName
        flag 1 (0x2L): deviceName
        flag 2 (0x4L): name
        flag 3 (0x8L): showInputSn
        flag 4 (0x10L): showGreenHouse
        flag 5 (0x20L): sn
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): greenHouseTap
        flag 8 (0x100L): submitTap
        flag 9 (0x200L): backTap
        flag 10 (0x400L): null
        flag 11 (0x800L): showInputSn is false
        flag 12 (0x1000L): showInputSn is true
    flag mapping end*/
}
