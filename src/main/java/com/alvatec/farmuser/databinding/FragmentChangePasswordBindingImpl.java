/*
 * Keeps three password edit texts in two-way sync with LiveData strings of a
 * ChangePasswordViewModel, and passes the passwordVisible variable to the show call on tipText.
 * Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes those bits under the lock and pushes just the affected values into
 * the views. Edits flow back through three InverseBindingListeners, attached on a full bind, which
 * write each field's text into its LiveData. The pairing goes by code, not by name:
 * confirmPasswordInput holds getNewPassword and newPasswordInput holds getRepeatPassword.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvatec.farmuser.R;

public class FragmentChangePasswordBindingImpl extends FragmentChangePasswordBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 5–11 of the bindings array. Slots 0–4 are the root and the four views
     * found by binding tag, giving the 12 slots that mapBindings is asked for.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 5);
        sViewsWithIds.put(R.id.old_password_input, 6);
        sViewsWithIds.put(R.id.new_password_input, 7);
        sViewsWithIds.put(R.id.delete_new_password, 8);
        sViewsWithIds.put(R.id.toggle_password, 9);
        sViewsWithIds.put(R.id.delete_old_password, 10);
        sViewsWithIds.put(R.id.old_password_visible, 11);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    // Two-way binding: each listener writes the edited text back into the view model
    private androidx.databinding.InverseBindingListener oldPasswordInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs after each edit of oldPasswordInput. The text is read fresh from the view
            // rather than passed in.
            java.lang.String input = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(oldPasswordInput);
            // localize variables for thread safety
            com.alvatec.farmuser.data.viewmodel.mine.ChangePasswordViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getOldPassword()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOldPassword = null;



            // If the view model or its LiveData is absent, the edit is dropped: the view keeps the
            // text, but nothing is stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelOldPassword = viewModel.getOldPassword();

                boolean viewModelOldPasswordJavaLangObjectNull = false;
                viewModelOldPasswordJavaLangObjectNull = (viewModelOldPassword) != (null);
                if (viewModelOldPasswordJavaLangObjectNull) {




                    // The registered binding observer then marks bit 0x2 dirty. The next
                    // executeBindings pushes the same string back, and setText leaves the view
                    // alone because the content is unchanged.
                    viewModelOldPassword.setValue(((java.lang.String) (input)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener newPasswordInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Text of newPasswordInput goes into getRepeatPassword, the same LiveData that
            // executeBindings reads back into this view under mask 0x2c.
            java.lang.String input = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(newPasswordInput);
            // localize variables for thread safety
            com.alvatec.farmuser.data.viewmodel.mine.ChangePasswordViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getRepeatPassword()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRepeatPassword = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelRepeatPassword = viewModel.getRepeatPassword();

                boolean viewModelRepeatPasswordJavaLangObjectNull = false;
                viewModelRepeatPasswordJavaLangObjectNull = (viewModelRepeatPassword) != (null);
                if (viewModelRepeatPasswordJavaLangObjectNull) {




                    viewModelRepeatPassword.setValue(((java.lang.String) (input)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener confirmPasswordInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Text of confirmPasswordInput goes into getNewPassword, matching the setText under
            // mask 0x29.
            java.lang.String input = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(confirmPasswordInput);
            // localize variables for thread safety
            com.alvatec.farmuser.data.viewmodel.mine.ChangePasswordViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getNewPassword()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewPassword = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelNewPassword = viewModel.getNewPassword();

                boolean viewModelNewPasswordJavaLangObjectNull = false;
                viewModelNewPasswordJavaLangObjectNull = (viewModelNewPassword) != (null);
                if (viewModelNewPasswordJavaLangObjectNull) {




                    viewModelNewPassword.setValue(((java.lang.String) (input)));
                }
            }
        }
    };
    /**
     * Dirty bits are 0x1 newPassword LiveData, 0x2 oldPassword, 0x4 repeatPassword, 0x8 viewModel,
     * 0x10 passwordVisible and 0x20 full rebind. The field starts at -1, so every bit counts as
     * pending until the first bind. It is read and written only under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    public FragmentChangePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills a 12-slot array, using binding tags for
        // slots 0–4 and sViewsWithIds for 5–11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, which updateLiveDataRegistration uses as ids 0–2.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[5]
            );
        // The tags were needed only to locate these views for mapBindings, so they are cleared
        // afterwards.
        this.confirmPasswordInput.setTag(null);
        this.newPasswordInput.setTag(null);
        this.oldPasswordInput.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tipText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x20 is part of every mask in executeBindings,
                // so this one bit forces a full rebind, including the one-time text watcher setup.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, so the caller can tell that this binding does not declare that
        // variable.
        if (56 == variableId) {
            setViewModel((com.alvatec.farmuser.data.viewmodel.mine.ChangePasswordViewModel) variable);
        }
        else if (99 == variableId) {
            setPasswordVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.alvatec.farmuser.data.viewmodel.mine.ChangePasswordViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 makes executeBindings re-read and re-register all three LiveData slots,
            // since a new view model may hold different LiveData objects.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setPasswordVisible(@Nullable Boolean PasswordVisible) {
        this.mPasswordVisible = PasswordVisible;
        synchronized(this) {
            // Bit 0x10 matches only the 0x30 mask, so only the tipText show call runs.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 newPassword, 1
        // oldPassword, 2 repeatPassword. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVieweModelNewPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVieweModelOldPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVieweModelRepeatPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVieweModelOldPassword(androidx.lifecycle.MutableLiveData<java.lang.String> VieweModelOldPassword, int fieldId) {
        // Only fieldId 0 sets the bit. Returning true tells the base class that a rebind is
        // needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVieweModelRepeatPassword(androidx.lifecycle.MutableLiveData<java.lang.String> VieweModelRepeatPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVieweModelNewPassword(androidx.lifecycle.MutableLiveData<java.lang.String> VieweModelNewPassword, int fieldId) {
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
            // Taking and clearing the flags under the lock means changes that arrive during this
            // pass set fresh bits and get a later pass of their own instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> vieweModelRepeatPassword = null;
        com.alvatec.farmuser.data.viewmodel.mine.ChangePasswordViewModel viewModel = mViewModel;
        java.lang.String vieweModelNewPasswordGet = null;
        java.lang.String vieweModelOldPasswordGet = null;
        androidx.lifecycle.LiveData<java.lang.String> vieweModelNewPassword = null;
        java.lang.Boolean passwordVisible = null;
        androidx.lifecycle.LiveData<java.lang.String> vieweModelOldPassword = null;
        java.lang.String vieweModelRepeatPasswordGet = null;

        // 0x2f is the union of the three LiveData masks. For example, a passwordVisible change
        // alone gives dirtyFlags 0x10, and 0x10 & 0x2f is 0, so no LiveData is read.
        if ((dirtyFlags & 0x2fL) != 0) {


                // 0x29 is full rebind 0x20, viewModel 0x8 and newPassword 0x1 together.
                if ((dirtyFlags & 0x29L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getNewPassword()
                            vieweModelNewPassword = viewModel.getNewPassword();
                        }
                        // This runs even when viewModel is null. Passing null lets slot 0 drop any
                        // LiveData left from a previous view model.
                        updateLiveDataRegistration(0, vieweModelNewPassword);


                        // If the view model or its LiveData is missing, the Get value stays null
                        // and the view is set to null text below.
                        if (vieweModelNewPassword != null) {
                            // read viewModel.getNewPassword().getValue()
                            vieweModelNewPasswordGet = vieweModelNewPassword.getValue();
                        }
                }
                // 0x2a is 0x28 plus the oldPassword bit 0x2.
                if ((dirtyFlags & 0x2aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getOldPassword()
                            vieweModelOldPassword = viewModel.getOldPassword();
                        }
                        updateLiveDataRegistration(1, vieweModelOldPassword);


                        if (vieweModelOldPassword != null) {
                            // read viewModel.getOldPassword().getValue()
                            vieweModelOldPasswordGet = vieweModelOldPassword.getValue();
                        }
                }
                // 0x2c is 0x28 plus the repeatPassword bit 0x4.
                if ((dirtyFlags & 0x2cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getRepeatPassword()
                            vieweModelRepeatPassword = viewModel.getRepeatPassword();
                        }
                        updateLiveDataRegistration(2, vieweModelRepeatPassword);


                        if (vieweModelRepeatPassword != null) {
                            // read viewModel.getRepeatPassword().getValue()
                            vieweModelRepeatPasswordGet = vieweModelRepeatPassword.getValue();
                        }
                }
        }
        // 0x30 is full rebind 0x20 plus passwordVisible 0x10.
        if ((dirtyFlags & 0x30L) != 0) {

                // read passwordVisible
                passwordVisible = mPasswordVisible;
        }

        if ((dirtyFlags & 0x29L) != 0) {

            // TextViewBindingAdapter.setText skips the view when its content already matches, so a
            // value that came from the inverse listener is not written back again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmPasswordInput, vieweModelNewPasswordGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Only a full rebind (bit 0x20) installs the watchers. Setter and LiveData passes
            // leave them in place.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmPasswordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, confirmPasswordInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newPasswordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, newPasswordInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.oldPasswordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, oldPasswordInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // Example: the repeatPassword LiveData changes, giving dirtyFlags 0x4. That matches
            // 0x2c but not 0x29 or 0x2a, so only this setText runs.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newPasswordInput, vieweModelRepeatPasswordGet);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.oldPasswordInput, vieweModelOldPasswordGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // passwordVisible is passed as is, null included when it was never set.
            com.alvatec.farmuser.data.ViewbindingKt.show(this.tipText, passwordVisible, null);
        }
    }
}
