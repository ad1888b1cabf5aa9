/*
 * Binds the WeChat login layout to a LoginByWeChatViewModel and three tap handlers. Five LiveData
 * each have a local field and dirty bit (titleTips 0x1, enabled 0x2, switchTips 0x4, country 0x8,
 * tips 0x10); the view model is 0x20, the taps 0x40 to 0x100, and 0x200 rebinds everything.
 * Setters and LiveData changes set their bit and schedule a rebind. executeBindings takes and
 * clears the bits, then applies per-property masks so only touched values are re-read and written.
 * Four click listeners share one onItemClick, which dispatches on source id.
 */
package com.alvatec.farmuser.databinding;

import com.alvatec.farmuser.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvatec.farmuser.listener.PositionClickListener;

public class FragmentWechatLoginBindingImpl extends FragmentWechatLoginBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with no binding expressions are reached through fixed slots 7 to 9 of the
        // mapBindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 7);
        sViewsWithIds.put(R.id.verifyInput, 8);
        sViewsWithIds.put(R.id.etInputCode, 9);
    }

    @Nullable
    private final android.view.View.OnClickListener callback3;
    @Nullable
    private final android.view.View.OnClickListener callback1;
    @Nullable
    private final android.view.View.OnClickListener callback4;
    @Nullable
    private final android.view.View.OnClickListener callback2;
    /**
     * -1 sets every bit, so bindings stay pending until the constructor's invalidateAll narrows
     * the flags to 0x200.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentWechatLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0, the bound views at 1 to 6 and the table entries at 7 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentWechatLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields, one per observed LiveData, matching registration slots 0 to 4 in
        // executeBindings.
        super(bindingComponent, root, 5
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (com.alvatec.farmuser.widget.NBIInputView) bindings[9]
                , (com.alvatec.farmuser.widget.NBIInputView) bindings[8]
                , (android.widget.TextView) bindings[1]
                , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[7]
        );
        // Clearing the tags on bound views removes the markers mapBindings used to find them.
        this.bt.setTag(null);
        this.forget.setTag(null);
        this.areaCode.setTag(null);
        this.mobile.setTag(null);
        this.phoneCode.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvZzzz.setTag(null);
        setRootTag(root);
        // listeners
        callback3 = new PositionClickListener(this, 3);
        // Each listener carries a source id that onItemClick switches on: 1 calls the country tap,
        // 2 the code tap, 3 the button tap and 4 the view model's switchType.
        callback1 = new PositionClickListener(this, 1);
        callback4 = new PositionClickListener(this, 4);
        callback2 = new PositionClickListener(this, 2);
        // Runs after the listeners exist, because the 0x200 pass it schedules attaches them to
        // their views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200L;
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
        // Variable ids are fixed integers. An unknown id leaves everything unchanged and returns
        // false.
        if (56 == variableId) {
            setViewModel((com.alvatec.farmuser.data.viewmodel.login.LoginByWeChatViewModel) variable);
        } else if (102 == variableId) {
            setCountryTap((com.alvatec.farmuser.data.Tap) variable);
        } else if (34 == variableId) {
            setCodeTap((com.alvatec.farmuser.data.Tap) variable);
        } else if (100 == variableId) {
            setButtonTap((com.alvatec.farmuser.data.Tap) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.alvatec.farmuser.data.viewmodel.login.LoginByWeChatViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Example: from clean flags this gives 0x20, which intersects every per-property mask
            // (0x221, 0x222, 0x224, 0x228, 0x220, 0x230). All five LiveData are therefore re-read
            // and re-registered and checkPhone runs again, while 0x200 stays clear and the
            // listeners are not reattached.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setButtonTap(@Nullable com.alvatec.farmuser.data.Tap ButtonTap) {
        this.mButtonTap = ButtonTap;
        synchronized (this) {
            // No view property depends on the tap bits, and the click callbacks read mButtonTap
            // when the click arrives, so the rebind this schedules changes no view.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public void setCountryTap(@Nullable com.alvatec.farmuser.data.Tap CountryTap) {
        this.mCountryTap = CountryTap;
        synchronized (this) {
            // Bit 0x40, like the other tap bits, only schedules a rebind.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override
    public void setCodeTap(@Nullable com.alvatec.farmuser.data.Tap CodeTap) {
        this.mCodeTap = CodeTap;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot is the LiveData registered under the same number in executeBindings, and its
        // handler sets that property's bit.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitleTips((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1:
                return onChangeViewModelEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelSwitchTips((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3:
                return onChangeViewModelCountry((androidx.lifecycle.MutableLiveData<com.alvatec.farmuser.data.Country>) object, fieldId);
            case 4:
                return onChangeViewModelTips((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitleTips(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelTitleTips, int fieldId) {
        // fieldId 0 is what a LiveData observer reports. Returning true makes the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSwitchTips(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSwitchTips, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCountry(androidx.lifecycle.MutableLiveData<com.alvatec.farmuser.data.Country> ViewModelCountry, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTips(androidx.lifecycle.LiveData<java.lang.String> ViewModelTips, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the bits inside the lock keeps changes made during the pass for
            // the next one.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTipsGetValue = null;
        boolean viewModelEnabledKeyBoolean = false;
        java.lang.Integer viewModelSwitchTipsKeyInteger = null;
        boolean viewModelCheckPhone = false;
        java.lang.String viewModelCountryGetMobile = null;
        java.lang.String viewModelCountryGetSimpleName = null;
        com.alvatec.farmuser.data.viewmodel.login.LoginByWeChatViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelTitleTips = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnabled = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelSwitchTips = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTips = null;
        com.alvatec.farmuser.data.Country viewModelCountryGetValue = null;
        androidx.lifecycle.MutableLiveData<com.alvatec.farmuser.data.Country> viewModelCountry = null;
        java.lang.Integer viewModelTitleTipsKeyInteger = null;

        // 0x23f is the union of bits 0x1 to 0x20 and 0x200, so tap-only changes skip all reads.
        if ((dirtyFlags & 0x23fL) != 0) {


            // titleTips is re-read when it changed, when the view model changed or when everything
            // is invalidated.
            if ((dirtyFlags & 0x221L) != 0) {

                if (viewModel != null) {
                    // read viewModel.titleTips
                    viewModelTitleTips = viewModel.getTitleTips();
                }
                // Registering null, as when the view model is null, stops observing the previous
                // LiveData in this slot.
                updateLiveDataRegistration(0, viewModelTitleTips);


                if (viewModelTitleTips != null) {
                    // read viewModel.titleTips.getValue()
                    viewModelTitleTipsKeyInteger = viewModelTitleTips.getValue();
                }
            }
            // The enabled block follows the same read, register and unwrap steps under mask 0x222.
            if ((dirtyFlags & 0x222L) != 0) {

                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.getEnabled();
                }
                updateLiveDataRegistration(1, viewModelEnabled);


                // safeUnbox turns a null value into false, so phoneCode is disabled while enabled
                // holds null.
                if (viewModelEnabled != null) {
                    // read viewModel.enabled.getValue()
                    viewModelEnabledKeyBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnabled.getValue());
                }
            }
            if ((dirtyFlags & 0x224L) != 0) {

                if (viewModel != null) {
                    // read viewModel.switchTips
                    viewModelSwitchTips = viewModel.getSwitchTips();
                }
                updateLiveDataRegistration(2, viewModelSwitchTips);


                if (viewModelSwitchTips != null) {
                    // read viewModel.switchTips.getValue()
                    viewModelSwitchTipsKeyInteger = viewModelSwitchTips.getValue();
                }
            }
            // The country value is read only when the LiveData is non-null, and its fields only
            // when that value is non-null.
            if ((dirtyFlags & 0x228L) != 0) {

                if (viewModel != null) {
                    // read viewModel.country
                    viewModelCountry = viewModel.getCountry();
                }
                updateLiveDataRegistration(3, viewModelCountry);


                if (viewModelCountry != null) {
                    // read viewModel.country.getValue()
                    viewModelCountryGetValue = viewModelCountry.getValue();
                }


                // A null country leaves both strings null, so areaCode and mobile are cleared.
                // getMobile feeds areaCode and getSimpleName feeds mobile.
                if (viewModelCountryGetValue != null) {
                    // read viewModel.country.getValue().getMobile()
                    viewModelCountryGetMobile = viewModelCountryGetValue.getMobile();
                    // read viewModel.country.getValue().getSimpleName()
                    viewModelCountryGetSimpleName = viewModelCountryGetValue.getSimpleName();
                }
            }
            // checkPhone is a plain call, not a LiveData, so its result is refreshed only when the
            // view model is set or everything is invalidated, not when a LiveData changes.
            if ((dirtyFlags & 0x220L) != 0) {

                if (viewModel != null) {
                    // read viewModel.checkPhone()
                    viewModelCheckPhone = viewModel.checkPhone();
                }
            }
            // Example: a change in tips sets 0x10, which matches only 0x23f and 0x230, so only
            // tips is re-read and only phoneCode's text is rewritten.
            if ((dirtyFlags & 0x230L) != 0) {

                if (viewModel != null) {
                    // read viewModel.tips
                    viewModelTips = viewModel.getTips();
                }
                updateLiveDataRegistration(4, viewModelTips);


                if (viewModelTips != null) {
                    // read viewModel.tips.getValue()
                    viewModelTipsGetValue = viewModelTips.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x200L) != 0) {

            // Listeners are attached once per full invalidate. Replacing a tap needs no
            // reattachment because the callbacks look up the current tap on each click.
            this.bt.setOnClickListener(callback3);
            this.forget.setOnClickListener(callback4);
            this.mobile.setOnClickListener(callback1);
            this.phoneCode.setOnClickListener(callback2);
        }
        if ((dirtyFlags & 0x224L) != 0) {

            // safeUnbox maps a null Integer to 0, and the value goes to TextView.setText(int),
            // which treats it as a string resource id.
            this.forget.setText(androidx.databinding.ViewDataBinding.safeUnbox(viewModelSwitchTipsKeyInteger));
        }
        if ((dirtyFlags & 0x228L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.areaCode, viewModelCountryGetMobile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mobile, viewModelCountryGetSimpleName);
        }
        if ((dirtyFlags & 0x220L) != 0) {

            // Both country views receive the same checkPhone result, boxed, through show.
            com.alvatec.farmuser.data.ViewbindingKt.show(this.areaCode, java.lang.Boolean.valueOf(viewModelCheckPhone), null);
            com.alvatec.farmuser.data.ViewbindingKt.show(this.mobile, java.lang.Boolean.valueOf(viewModelCheckPhone), null);
        }
        if ((dirtyFlags & 0x230L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneCode, viewModelTipsGetValue);
        }
        if ((dirtyFlags & 0x222L) != 0) {

            this.phoneCode.setEnabled(viewModelEnabledKeyBoolean);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            // As with forget, the title text is a string resource id taken from titleTips.
            this.tvZzzz.setText(androidx.databinding.ViewDataBinding.safeUnbox(viewModelTitleTipsKeyInteger));
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Each case copies the field to a local first, so a concurrent setter cannot null it
        // between the check and the call. A null target ignores the click.
        switch (sourceId) {
            case 1: {
                // CountryTap
                com.alvatec.farmuser.data.Tap CountryTap = mCountryTap;
                if (CountryTap != null) {
                    CountryTap.onTap();
                }
                break;
            }
            case 2: {
                // CodeTap
                com.alvatec.farmuser.data.Tap CodeTap = mCodeTap;
                if (CodeTap != null) {
                    CodeTap.onTap();
                }
                break;
            }
            case 3: {
                // ButtonTap
                com.alvatec.farmuser.data.Tap ButtonTap = mButtonTap;
                if (ButtonTap != null) {
                    ButtonTap.onTap();
                }
                break;
            }
            // Source 4, the forget view, has no tap variable and calls the view model directly.
            case 4: {
                // viewModel
                com.alvatec.farmuser.data.viewmodel.login.LoginByWeChatViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.switchType();
                }
                break;
            }
        }
    }
}
