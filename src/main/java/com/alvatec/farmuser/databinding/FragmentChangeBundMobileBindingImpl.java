/*
 * Binds the change-bind screen to a BindPhoneOrEmailViewModel and three Tap callbacks. Eight
 * LiveData values from the view model each get an observer slot and a dirty bit: country
 * visibility, old-bind tips, check-code, change-bind and get-code visibility, enabled state, tips
 * text and selected country. The view model, each tap and a full invalidation have further bits.
 * Setters and LiveData callbacks OR bits into mDirtyFlags and call requestRebind. executeBindings
 * then takes and clears the bits, re-reads only the LiveData that need it, and updates the views
 * that depend on them. Four click listeners feed onItemClick, which runs the tap wired to the
 * clicked view.
 */
package com.alvatec.farmuser.databinding;

import com.alvatec.farmuser.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvatec.farmuser.listener.PositionClickListener;

public class FragmentChangeBundMobileBindingImpl extends FragmentChangeBundMobileBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // These four views are only exposed as fields and never updated in executeBindings. Each
        // value is the view's index in the bindings array, matching bindings[10] to bindings[13]
        // in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        // top bar
        sViewsWithIds.put(R.id.topBar, 10);
        // title
        sViewsWithIds.put(R.id.titleText2, 11);
        // verify input
        sViewsWithIds.put(R.id.verifyInput, 12);
        // account input
        sViewsWithIds.put(R.id.etInputCode, 13);
    }

    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * The four listeners carry ids 1 to 4 for onItemClick. The field names do not follow that
     * order, for example mCallback17 carries 4.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    /**
     * Bits 0x1 to 0x80 are the eight LiveData slots in onFieldChange order. 0x100 is the view
     * model, 0x200 tertiaryTap, 0x400 primaryTap, 0x800 secondaryTap and 0x1000 invalidate all.
     * The value starts fully set until the constructor's invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;

    public FragmentChangeBundMobileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array, indexes 0 to 13, with the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentChangeBundMobileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observed LiveData slots, 0 to 7, shared by updateLiveDataRegistration
        // and onFieldChange. The indexes cast here decide which view lands in which field; for
        // example, bindings[9] becomes actionButton.
        super(bindingComponent, root, 8
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[8]
                , (com.alvatec.farmuser.widget.NBICodeTextView) bindings[3]
                , (android.widget.LinearLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (com.alvatec.farmuser.widget.NBIInputView) bindings[13]
                , (com.alvatec.farmuser.widget.NBIInputView) bindings[12]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[11]
                , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[10]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tipsText.setTag(null);
        this.altActionText.setTag(null);
        this.actionButton.setTag(null);
        this.countryCodeText.setTag(null);
        this.submitButton.setTag(null);
        this.countryNameText.setTag(null);
        this.bindContainer.setTag(null);
        this.contentLayout.setTag(null);
        this.codeInput.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new com.alvatec.farmuser.listener.PositionClickListener(this, 4);
        mCallback14 = new com.alvatec.farmuser.listener.PositionClickListener(this, 1);
        mCallback15 = new com.alvatec.farmuser.listener.PositionClickListener(this, 2);
        mCallback16 = new com.alvatec.farmuser.listener.PositionClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only 0x1000 is set. Every mask in executeBindings includes that bit, so one pass
            // refreshes all views and attaches the listeners.
            mDirtyFlags = 0x1000L;
        }
        // requestRebind schedules executeBindings instead of running it now, so setter calls made
        // in a row share one pass.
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
        // These ids are the same ones the setters pass to notifyPropertyChanged. An unknown id
        // returns false and leaves every field untouched.
        if (56 == variableId) {
            setViewModel((com.alvatec.farmuser.data.viewmodel.mine.BindPhoneOrEmailViewModel) variable);
        }
        else if (34 == variableId) {
            setTertiaryTap((com.alvatec.farmuser.data.Tap) variable);
        }
        else if (77 == variableId) {
            setPrimaryTap((com.alvatec.farmuser.data.Tap) variable);
        }
        else if (1 == variableId) {
            setSecondaryTap((com.alvatec.farmuser.data.Tap) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTertiaryTap(@Nullable com.alvatec.farmuser.data.Tap TertiaryTap) {
        this.tertiaryTap = TertiaryTap;
        synchronized(this) {
            // 0x200 is outside 0x11ff and every other mask in executeBindings, so replacing a tap
            // changes no view. For example, setTertiaryTap alone leaves dirtyFlags at 0x200 and
            // the pass runs no block. onItemClick reads the field when the click happens.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.alvatec.farmuser.data.viewmodel.mine.BindPhoneOrEmailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x100 appears in every LiveData mask from 0x1101 to 0x1180. A new view model
            // therefore makes the next pass re-read all eight LiveData and move each observer slot
            // over to the new view model's values.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setPrimaryTap(@Nullable com.alvatec.farmuser.data.Tap PrimaryTap) {
        this.primaryTap = PrimaryTap;
        synchronized(this) {
            // As with 0x200, no view depends on this bit. It only makes hasPendingBindings report
            // true until the next pass.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    @Override
    public void setSecondaryTap(@Nullable com.alvatec.farmuser.data.Tap SecondaryTap) {
        this.secondaryTap = SecondaryTap;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the first argument of each updateLiveDataRegistration call in
        // executeBindings, and each cast relies on that pairing. An unknown slot returns false, so
        // no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowCountry((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelOldBindTips((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelShowCheckCode((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelShowChangeBind((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelShowGetCode((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelTips((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelSelectedCountry((androidx.lifecycle.MutableLiveData<com.alvatec.farmuser.data.Country>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowCountry(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowCountry, int fieldId) {
        // LiveData changes arrive with field id 0. Each handler sets only its own slot's bit,
        // starting at 0x1 here and doubling up to 0x80 for slot 7, then returns true so a rebind
        // is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOldBindTips(androidx.lifecycle.LiveData<java.lang.String> ViewModelOldBindTips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowCheckCode(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowCheckCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowChangeBind(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowChangeBind, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowGetCode(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowGetCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTips(androidx.lifecycle.LiveData<java.lang.String> ViewModelTips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedCountry(androidx.lifecycle.MutableLiveData<com.alvatec.farmuser.data.Country> ViewModelSelectedCountry, int fieldId) {
        // Bit 0x80 makes the 0x1180 block run, which re-reads the Country and refreshes both
        // country texts.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes that arrive while the views update set
            // new bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowCountry = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelOldBindTips = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowChangeBind = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowGetCode = null;
        com.alvatec.farmuser.data.viewmodel.mine.BindPhoneOrEmailViewModel viewModel = this.viewModel;
        java.lang.String viewModelOldBindTipsGetValue = null;
        java.lang.String viewModelCountryMobile = null;
        java.lang.String viewModelCountrySimpleName = null;
        java.lang.Boolean viewModelShowGetCodeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTips = null;
        com.alvatec.farmuser.data.Country viewModelSelectedCountryGetValue = null;
        java.lang.Boolean viewModelShowCountryGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowCheckCode = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnabled = null;
        java.lang.Boolean viewModelEnabledGetValue = null;
        java.lang.Boolean viewModelShowChangeBindGetValue = null;
        java.lang.Boolean viewModelShowCheckCodeGetValue = null;
        androidx.lifecycle.LiveData<com.alvatec.farmuser.data.Country> viewModelSelectedCountry = null;
        java.lang.String viewModelTipsGetValue = null;

        // 0x11ff covers the eight LiveData bits, the view-model bit and invalidate all. A change
        // to a tap alone fails this test and skips every read.
        if ((dirtyFlags & 0x11ffL) != 0) {


            // Each inner mask is 0x1100 plus one LiveData bit, so a value is re-read if it
            // changed, the view model was replaced, or everything was invalidated. For example, a
            // tips change alone gives 0x40: only 0x40 & 0x1140 is nonzero.
            if ((dirtyFlags & 0x1101L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showCountry
                        viewModelShowCountry = viewModel.getShowCountry();
                    }
                    // This runs even when the LiveData is null, so the slot drops its observer on
                    // any earlier LiveData. When a LiveData is present, its later changes reach
                    // onFieldChange as slot 0.
                    updateLiveDataRegistration(0, viewModelShowCountry);


                    // A null view model or LiveData leaves the value null, and the show calls
                    // below receive it as is.
                    if (viewModelShowCountry != null) {
                        // read viewModel.showCountry.getValue()
                        viewModelShowCountryGetValue = viewModelShowCountry.getValue();
                    }
            }
            if ((dirtyFlags & 0x1102L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.oldBindTips
                        viewModelOldBindTips = viewModel.getOldBindTips();
                    }
                    updateLiveDataRegistration(1, viewModelOldBindTips);


                    if (viewModelOldBindTips != null) {
                        // read viewModel.oldBindTips.getValue()
                        viewModelOldBindTipsGetValue = viewModelOldBindTips.getValue();
                    }
            }
            if ((dirtyFlags & 0x1104L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showCheckCode
                        viewModelShowCheckCode = viewModel.getShowCheckCode();
                    }
                    updateLiveDataRegistration(2, viewModelShowCheckCode);


                    if (viewModelShowCheckCode != null) {
                        // read viewModel.showCheckCode.getValue()
                        viewModelShowCheckCodeGetValue = viewModelShowCheckCode.getValue();
                    }
            }
            if ((dirtyFlags & 0x1108L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showChangeBind
                        viewModelShowChangeBind = viewModel.getShowChangeBind();
                    }
                    updateLiveDataRegistration(3, viewModelShowChangeBind);


                    if (viewModelShowChangeBind != null) {
                        // read viewModel.showChangeBind.getValue()
                        viewModelShowChangeBindGetValue = viewModelShowChangeBind.getValue();
                    }
            }
            if ((dirtyFlags & 0x1110L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showGetCode
                        viewModelShowGetCode = viewModel.getShowGetCode();
                    }
                    updateLiveDataRegistration(4, viewModelShowGetCode);


                    if (viewModelShowGetCode != null) {
                        // read viewModel.showGetCode.getValue()
                        viewModelShowGetCodeGetValue = viewModelShowGetCode.getValue();
                    }
            }
            if ((dirtyFlags & 0x1120L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelEnabled = viewModel.getEnabled();
                    }
                    updateLiveDataRegistration(5, viewModelEnabled);


                    if (viewModelEnabled != null) {
                        // read viewModel.enabled.getValue()
                        viewModelEnabledGetValue = viewModelEnabled.getValue();
                    }
            }
            if ((dirtyFlags & 0x1140L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tips
                        viewModelTips = viewModel.getTips();
                    }
                    updateLiveDataRegistration(6, viewModelTips);


                    if (viewModelTips != null) {
                        // read viewModel.tips.getValue()
                        viewModelTipsGetValue = viewModelTips.getValue();
                    }
            }
            if ((dirtyFlags & 0x1180L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedCountry
                        viewModelSelectedCountry = viewModel.getSelectedCountry();
                    }
                    updateLiveDataRegistration(7, viewModelSelectedCountry);


                    if (viewModelSelectedCountry != null) {
                        // read viewModel.selectedCountry.getValue()
                        viewModelSelectedCountryGetValue = viewModelSelectedCountry.getValue();
                    }


                    // Without a selected country, both country texts are set from null, and a
                    // TextView shows null as empty text.
                    if (viewModelSelectedCountryGetValue != null) {
                        // read viewModel.selectedCountry.getValue().getMobile()
                        viewModelCountryMobile = viewModelSelectedCountryGetValue.getMobile();
                        // read viewModel.selectedCountry.getValue().getSimpleName()
                        viewModelCountrySimpleName = viewModelSelectedCountryGetValue.getSimpleName();
                    }
            }
        }
        // Listeners are fixed, so they are attached only when the invalidate bit is set, which the
        // constructor guarantees for the first pass.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.submitButton.setOnClickListener(mCallback16);
            this.actionButton.setOnClickListener(mCallback17);
            this.countryNameText.setOnClickListener(mCallback14);
            this.altActionText.setOnClickListener(mCallback15);
        }
        // View updates use the same masks as the reads above, so a view is touched only when the
        // value it shows was re-read in this pass.
        if ((dirtyFlags & 0x1104L) != 0) {

            com.alvatec.farmuser.data.ViewbindingKt.show(this.codeInput, viewModelShowCheckCodeGetValue, null);
            // codeInput and actionButton share showCheckCode's value. ViewbindingKt decides what a
            // null value does.
            com.alvatec.farmuser.data.ViewbindingKt.show(this.actionButton, viewModelShowCheckCodeGetValue, null);
        }
        if ((dirtyFlags & 0x1108L) != 0) {

            // Both containers take the same showChangeBind value, bindContainer through hide and
            // contentLayout through show.
            com.alvatec.farmuser.data.ViewbindingKt.hide(this.bindContainer, viewModelShowChangeBindGetValue, null);
            com.alvatec.farmuser.data.ViewbindingKt.show(this.contentLayout, viewModelShowChangeBindGetValue, null);
        }
        if ((dirtyFlags & 0x1120L) != 0) {

            // safeUnbox turns a null enabled value into false, so with no view model both action
            // views are disabled.
            this.actionButton.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnabledGetValue));
            this.altActionText.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnabledGetValue));
        }
        if ((dirtyFlags & 0x1140L) != 0) {

            // actionButton is shaped by three LiveData: text from tips, enabled state from enabled
            // and visibility from showCheckCode. altActionText shares its text and enabled state.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, viewModelTipsGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.altActionText, viewModelTipsGetValue);
        }
        if ((dirtyFlags & 0x1180L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countryCodeText, viewModelCountryMobile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countryNameText, viewModelCountrySimpleName);
        }
        if ((dirtyFlags & 0x1101L) != 0) {

            com.alvatec.farmuser.data.ViewbindingKt.show(this.countryCodeText, viewModelShowCountryGetValue, null);
            com.alvatec.farmuser.data.ViewbindingKt.show(this.countryNameText, viewModelShowCountryGetValue, null);
        }
        if ((dirtyFlags & 0x1102L) != 0) {

            // tipsText takes its text from oldBindTips here and its visibility from showGetCode
            // below, so it depends on two separate slots.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipsText, viewModelOldBindTipsGetValue);
        }
        if ((dirtyFlags & 0x1110L) != 0) {

            com.alvatec.farmuser.data.ViewbindingKt.show(this.tipsText, viewModelShowGetCodeGetValue, null);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View view) {
        // Each case reads its tap at click time and skips it when null, so clicks before the taps
        // are supplied do nothing. countryNameText (1) runs primaryTap and submitButton (3) runs
        // secondaryTap. altActionText (2) and actionButton (4) both run tertiaryTap.
        switch(sourceId) {
            case 1: {
                // primaryTap != null
                com.alvatec.farmuser.data.Tap tap = primaryTap;
                if (tap != null) {
                    tap.onTap();
                }
                break;
            }
            case 2: {
                // tertiaryTap != null
                com.alvatec.farmuser.data.Tap tap = tertiaryTap;
                if (tap != null) {
                    tap.onTap();
                }
                break;
            }
            case 3: {
                // secondaryTap != null
                com.alvatec.farmuser.data.Tap tap = secondaryTap;
                if (tap != null) {
                    tap.onTap();
                }
                break;
            }
            case 4: {
                // tertiaryTap != null
                com.alvatec.farmuser.data.Tap tap = tertiaryTap;
                if (tap != null) {
                    tap.onTap();
                }
                break;
            }
        }
    }
}
