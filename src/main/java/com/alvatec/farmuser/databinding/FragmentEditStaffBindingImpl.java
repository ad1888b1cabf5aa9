/*
 * Connects an EditStaffViewModel and three Tap actions to a staff form. Each of fourteen
 * view-model LiveData owns one dirty bit, 0 to 13, which onFieldChange sets on change.
 * setViewModel sets bit 14 and invalidateAll sets bit 18. executeBindings re-reads, re-registers
 * and re-applies only the values whose masks match. Three inputs write edits back into account,
 * nickname and username through inverse listeners. Five PositionClickListeners route clicks to
 * onItemClick, which dispatches by position to a Tap or to switchType.
 */
package com.alvatec.farmuser.databinding;

import com.alvatec.farmuser.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvatec.farmuser.listener.PositionClickListener;

public class FragmentEditStaffBindingImpl extends FragmentEditStaffBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdsArray;

    static {
        viewIdsArray = new android.util.SparseIntArray();
        // This table covers only slots 16 to 26. Slot 0 is the root, and slots 1 to 15 hold the
        // other views, which the constructor casts from the same bindings array.
        viewIdsArray.put(R.id.topBar, 16);
        viewIdsArray.put(R.id.titleTitle, 17);
        viewIdsArray.put(R.id.topContainer, 18);
        viewIdsArray.put(R.id.buttom, 19);
        viewIdsArray.put(R.id.strphoneContainer, 20);
        viewIdsArray.put(R.id.buttom1, 21);
        viewIdsArray.put(R.id.location, 22);
        viewIdsArray.put(R.id.locationTitle, 23);
        viewIdsArray.put(R.id.commit, 24);
        viewIdsArray.put(R.id.resourcesLabel, 25);
        viewIdsArray.put(R.id.positionsLabel, 26);
    }

    /**
     * One listener per clickable view. The digit in each name is the position
     * PositionClickListener passes to onItemClick, which picks the action from it.
     */
    @Nullable
    private final android.view.View.OnClickListener tapCallback3;
    @Nullable
    private final android.view.View.OnClickListener tapCallback1;
    @Nullable
    private final android.view.View.OnClickListener tapCallback4;
    @Nullable
    private final android.view.View.OnClickListener tapCallback2;
    @Nullable
    private final android.view.View.OnClickListener tapCallback5;

    /**
     * Two-way write-back for nameInput: every text change is stored into mViewModel.account. With
     * no view model, or a null account LiveData, the edit stays in the view only.
     */
    private androidx.databinding.InverseBindingListener nameInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mViewModel.account
            //         is mViewModel.account.setValue((java.lang.String) callbackArg)
            java.lang.String callbackArg = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(strname);
            // mViewModel.account
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAccount = null;
            // mViewModel
            com.alvatec.farmuser.data.viewmodel.staff.EditStaffViewModel mViewModel = FragmentEditStaffBindingImpl.this.mViewModel;
            // mViewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // mViewModel is read each time the text changes, not when the watcher was attached, so
            // after setViewModel the edits reach the new view model without reattaching the
            // watcher.
            viewModelJavaLangObjectNull = (mViewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAccount = mViewModel.getAccount();

                boolean viewModelAccountJavaLangObjectNull = false;
                viewModelAccountJavaLangObjectNull = (viewModelAccount) == (null);
                if (!viewModelAccountJavaLangObjectNull) {
                    // This write reaches the binding's own slot 3 observer, so onAccountChanged
                    // sets bit 0x8 and the next pass puts account back into strname.
                    viewModelAccount.setValue(((java.lang.String) (callbackArg)));
                }
            }
        }
    };
    /**
     * Same write-back for phoneInput, stored into mViewModel.nickname, with the same null handling.
     */
    private androidx.databinding.InverseBindingListener phoneInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mViewModel.nickname
            //         is mViewModel.nickname.setValue((java.lang.String) callbackArg)
            java.lang.String callbackArg = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(strphone);
            // mViewModel.nickname
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNickname = null;
            // mViewModel
            com.alvatec.farmuser.data.viewmodel.staff.EditStaffViewModel mViewModel = FragmentEditStaffBindingImpl.this.mViewModel;
            // mViewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // As in the name listener, the view model and its nickname LiveData are looked up at
            // change time, and the edit is dropped if either is null.
            viewModelJavaLangObjectNull = (mViewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNickname = mViewModel.getNickname();

                boolean viewModelNicknameJavaLangObjectNull = false;
                viewModelNicknameJavaLangObjectNull = (viewModelNickname) == (null);
                if (!viewModelNicknameJavaLangObjectNull) {
                    // Notifies slot 13 and sets bit 0x2000, so the next pass sets strphone from
                    // nickname again.
                    viewModelNickname.setValue(((java.lang.String) (callbackArg)));
                }
            }
        }
    };
    /**
     * Same write-back for remarkInput, stored into mViewModel.username, with the same null
     * handling.
     */
    private androidx.databinding.InverseBindingListener remarkInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mViewModel.username
            //         is mViewModel.username.setValue((java.lang.String) callbackArg)
            java.lang.String callbackArg = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userRemark);
            // mViewModel.username
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUsername = null;
            // mViewModel
            com.alvatec.farmuser.data.viewmodel.staff.EditStaffViewModel mViewModel = FragmentEditStaffBindingImpl.this.mViewModel;
            // mViewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // Same change-time lookup, here of the username LiveData.
            viewModelJavaLangObjectNull = (mViewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUsername = mViewModel.getUsername();

                boolean viewModelUsernameJavaLangObjectNull = false;
                viewModelUsernameJavaLangObjectNull = (viewModelUsername) == (null);
                // Notifies slot 1 and sets bit 0x2, so the next pass sets userRemark from username
                // again.
                if (!viewModelUsernameJavaLangObjectNull) {
                    viewModelUsername.setValue(((java.lang.String) (callbackArg)));
                }
            }
        }
    };
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Holds dirty bits 0 to 18 as listed in the flag table. invalidateAll in the constructor
     * overwrites the all-ones start value with 0x40000.
     */
    private long dirtyFlags = -1L;

    public FragmentEditStaffBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots: the root at 0 and 26 views. Views 1 to 15 have no id entry, and views 16 to 26
        // come from viewIdsArray.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, includedLayouts, viewIdsArray));
    }

    private FragmentEditStaffBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the number of LiveData slots. It must match localFieldId 0 to 13 in onFieldChange
        // and the slot numbers given to updateLiveDataRegistration.
        super(bindingComponent, root, 14
                , (androidx.appcompat.widget.AppCompatTextView) bindings[19], (androidx.appcompat.widget.AppCompatTextView) bindings[21]
                , (android.widget.Button) bindings[15], (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[24], (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[23], (android.widget.LinearLayout) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[26], (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (android.widget.LinearLayout) bindings[10], (androidx.appcompat.widget.AppCompatTextView) bindings[25]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11], (androidx.appcompat.widget.AppCompatEditText) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5], (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[4], (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17], (com.qmuiteam.qmui.widget.QMUITopBar) bindings[16]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[3], (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
        );
        // Views mapped from the layout have their tag cleared, and setRootTag then attaches this
        // binding to the root.
        this.topBackground.setTag(null);
        this.phone.setTag(null);
        this.positionHere.setTag(null);
        this.action.setTag(null);
        this.positions.setTag(null);
        this.name.setTag(null);
        this.strphoneTitle.setTag(null);
        this.strnameTitle.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.strname.setTag(null);
        this.resources.setTag(null);
        this.positionsTitle.setTag(null);
        this.strphone.setTag(null);
        this.resourcesTitle.setTag(null);
        this.strnameContainer.setTag(null);
        this.userRemark.setTag(null);
        setRootTag(root);
        // listeners
        tapCallback3 = new PositionClickListener(this, 3);
        tapCallback1 = new PositionClickListener(this, 1);
        tapCallback4 = new PositionClickListener(this, 4);
        tapCallback2 = new PositionClickListener(this, 2);
        tapCallback5 = new PositionClickListener(this, 5);
        // Called last, after all five listeners are assigned, because the pass it schedules hands
        // them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40000 is part of every mask in executeBindings, so one call re-reads and
            // re-registers all fourteen LiveData and reattaches the listeners and text watchers.
            // The plain assignment drops pending bits. Only bits 15 to 17 could be lost this way,
            // and no view update tests them.
            dirtyFlags = 0x40000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, so a Tap setter alone keeps this true until the next pass clears
            // that bit without changing a view.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each id equals the one the called setter passes to notifyPropertyChanged: 56 for the
        // view model, 15 for the first Tap, 14 for the second Tap and 100 for the third. Other ids
        // return false, and a value of the wrong type makes the cast throw ClassCastException.
        if (56 == variableId) {
            setViewModel((com.alvatec.farmuser.data.viewmodel.staff.EditStaffViewModel) variable);
        } else if (15 == variableId) {
            setFirstTap((com.alvatec.farmuser.data.Tap) variable);
        } else if (14 == variableId) {
            setSecondTap((com.alvatec.farmuser.data.Tap) variable);
        } else if (100 == variableId) {
            setThirdTap((com.alvatec.farmuser.data.Tap) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.alvatec.farmuser.data.viewmodel.staff.EditStaffViewModel ViewModel) {
        // The field is written before the flag is set, so a pass started by that flag already sees
        // the new view model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4000 is in every LiveData mask, so the next pass fetches all fourteen LiveData
            // from the new view model and moves each slot's observer to them. With a null view
            // model every slot is given null, which drops its registration, and the views receive
            // null or 0.
            dirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setFirstTap(@Nullable com.alvatec.farmuser.data.Tap Tap) {
        this.mFirstTap = Tap;
        // Sets bit 15, and no mask in executeBindings tests bits 15-17, so the rebind request
        // changes no view. Clicks read mFirstTap when they happen, so the new Tap still takes
        // effect.
        synchronized (this) {
            dirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setSecondTap(@Nullable com.alvatec.farmuser.data.Tap FirstTap) {
        this.mSecondTap = FirstTap;
        // Bit 16 is likewise untested; clicks read mSecondTap directly.
        synchronized (this) {
            dirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setThirdTap(@Nullable com.alvatec.farmuser.data.Tap ThirdTap) {
        this.mThirdTap = ThirdTap;
        // Bit 17 is likewise untested; clicks read mThirdTap directly.
        synchronized (this) {
            dirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a LiveData was registered under in executeBindings. Each case
        // casts the object back to that slot's type and calls a handler that sets bit N for slot
        // N, so slot 9, role, sets 0x200. Unknown slots return false and request no rebind.
        switch (localFieldId) {
            case 0:
                return onEditableChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onUsernameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onTypeLabelChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3:
                return onAccountChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4:
                return onSwitchTipsChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5:
                return onShowEmailChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6:
                return onEmailChanged((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 7:
                return onTypeHintChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 8:
                return onShowPhonePrefixChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9:
                return onRoleChanged((androidx.lifecycle.MutableLiveData<com.alvatec.farmuser.data.Role>) object, fieldId);
            case 10:
                return onPhoneChanged((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 11:
                return onShowPhoneChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12:
                return onCountryChanged((androidx.lifecycle.MutableLiveData<com.alvatec.farmuser.data.Country>) object, fieldId);
            case 13:
                return onNicknameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onEditableChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEditable, int fieldId) {
        // Only fieldId 0 marks the field, and returning true lets ViewDataBinding request a
        // rebind. For example, when editable changes, bit 0x1 is set and executeBindings runs only
        // the blocks under mask 0x44001, re-reading editable and passing it to hide for phone and
        // resources.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onUsernameChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUsername, int fieldId) {
        // Bit 0x2 refreshes userRemark's text from username.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onTypeLabelChanged(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelTypeLabel, int fieldId) {
        // Bit 0x4 reapplies typeLabel as the string resource on positionsTitle.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onAccountChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAccount, int fieldId) {
        // Bit 0x8 refreshes strname's text from account.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onSwitchTipsChanged(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSwitchTips, int fieldId) {
        // Bit 0x10 reapplies switchTips as the string resource on phone.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onShowEmailChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowEmail, int fieldId) {
        // Bit 0x20 passes showEmail to show for positions.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onEmailChanged(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelEmail, int fieldId) {
        // Bit 0x40 refreshes name's text from email.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onTypeHintChanged(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelTypeHint, int fieldId) {
        // Bit 0x80 reapplies typeHint as strname's hint resource.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onShowPhonePrefixChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowPhonePrefix, int fieldId) {
        // Bit 0x100 passes showPhonePrefix to show for both positionHere and action.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onRoleChanged(androidx.lifecycle.MutableLiveData<com.alvatec.farmuser.data.Role> ViewModelRole, int fieldId) {
        // Bit 0x200 refreshes resourcesTitle from the role's name.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onPhoneChanged(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        // Bit 0x400 refreshes strnameTitle's text from phone.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onShowPhoneChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowPhone, int fieldId) {
        // Bit 0x800 passes showPhone to show for strphoneTitle.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onCountryChanged(androidx.lifecycle.MutableLiveData<com.alvatec.farmuser.data.Country> ViewModelCountry, int fieldId) {
        // Bit 0x1000 refreshes both country texts: mobile on positionHere and simple name on
        // action.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onNicknameChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNickname, int fieldId) {
        // Bit 0x2000 refreshes strphone's text from nickname.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared in one locked step, so a bit set while the views are
            // being updated stays for the following pass instead of being erased.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // mViewModel.editable
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEditable = null;
        // mViewModel.editable.getValue()
        java.lang.Boolean viewModelEditableGetValue = null;
        // mViewModel.username
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUsername = null;
        // mViewModel
        com.alvatec.farmuser.data.viewmodel.staff.EditStaffViewModel mViewModel = this.mViewModel;
        // mViewModel.typeLabel
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelTypeLabel = null;
        // mViewModel.account
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAccount = null;
        // mViewModel.username.getValue()
        java.lang.String viewModelUsernameGetValue = null;
        // mViewModel.typeLabel.getValue()
        java.lang.Integer viewModelTypeLabelGetValue = null;
        // mViewModel.typeLabel.getValue() as string resource
        int viewModelTypeLabelRes = 0;
        // mViewModel.switchTips.getValue()
        java.lang.Integer viewModelSwitchTipsGetValue = null;
        // mViewModel.switchTips.getValue() as string resource
        int viewModelSwitchTipsRes = 0;
        // mViewModel.showEmail.getValue()
        java.lang.Boolean viewModelShowEmailGetValue = null;
        // mViewModel.switchTips
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelSwitchTips = null;
        // mViewModel.account.getValue()
        java.lang.String viewModelAccountGetValue = null;
        // mViewModel.email
        androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelEmail = null;
        // mViewModel.typeHint
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelTypeHint = null;
        // mViewModel.typeHint.getValue()
        java.lang.Integer viewModelTypeHintGetValue = null;
        // mViewModel.typeHint.getValue() as string resource
        int viewModelTypeHintRes = 0;
        // mViewModel.email.getValue()
        java.lang.String viewModelEmailGetValue = null;
        // mViewModel.showPhonePrefix
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowPhonePrefix = null;
        // mViewModel.nickname
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNickname = null;
        // mViewModel.role.getValue().getName()
        java.lang.String viewModelRoleGetValueName = null;
        // mViewModel.showPhone.getValue()
        java.lang.Boolean viewModelShowPhoneGetValue = null;
        // mViewModel.phone.getValue()
        java.lang.String viewModelPhoneGetValue = null;
        // mViewModel.country.getValue().getMobile()
        java.lang.String viewModelCountryGetValueMobile = null;
        // mViewModel.role
        androidx.lifecycle.MutableLiveData<com.alvatec.farmuser.data.Role> viewModelRole = null;
        // mViewModel.phone
        androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelPhone = null;
        // mViewModel.nickname.getValue()
        java.lang.String viewModelNicknameGetValue = null;
        // mViewModel.showPhone
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowPhone = null;
        // mViewModel.showPhonePrefix.getValue()
        java.lang.Boolean viewModelShowPhonePrefixGetValue = null;
        // mViewModel.role.getValue()
        com.alvatec.farmuser.data.Role viewModelRoleGetValue = null;
        // mViewModel.showEmail
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowEmail = null;
        // mViewModel.country.getValue().getSimpleName()
        java.lang.String viewModelCountryGetValueSimpleName = null;
        // mViewModel.country.getValue()
        com.alvatec.farmuser.data.Country viewModelCountryGetValue = null;
        // mViewModel.country
        androidx.lifecycle.MutableLiveData<com.alvatec.farmuser.data.Country> viewModelCountry = null;

        // 0x47fff covers bits 0 to 14 and 18. After setFirstTap alone, for example, the flags are
        // 0x8000, 0x8000 & 0x47fff is 0, and nothing is read. Each inner block tests its own bit
        // together with 0x4000 and 0x40000. For example, 0x44004 = 0x4 | 0x4000 | 0x40000 reruns
        // typeLabel on its own change, on a new view model or on invalidateAll.
        if ((dirtyFlags & 0x47fffL) != 0) {
            if ((dirtyFlags & 0x44001L) != 0) {

                    // Every block has three steps: fetch the LiveData from the view model,
                    // register it in its slot, then read its current value. A new view model
                    // brings new LiveData objects, so the registration must follow the fetch.
                    if (mViewModel != null) {
                        // read mViewModel.editable
                        viewModelEditable = mViewModel.getEditable();
                    }
                    // Moves slot 0's observer to the current editable LiveData and drops the
                    // previous one, so later changes arrive as onFieldChange case 0. A null
                    // LiveData clears the slot.
                    updateLiveDataRegistration(0, viewModelEditable);


                    // Every value starts null and stays null when the view model or its LiveData
                    // is missing, and the views receive that null.
                    if (viewModelEditable != null) {
                        // read mViewModel.editable.getValue()
                        viewModelEditableGetValue = viewModelEditable.getValue();
                    }
            }
            if ((dirtyFlags & 0x44002L) != 0) {

                    if (mViewModel != null) {
                        // read mViewModel.username
                        viewModelUsername = mViewModel.getUsername();
                    }
                    updateLiveDataRegistration(1, viewModelUsername);


                    if (viewModelUsername != null) {
                        // read mViewModel.username.getValue()
                        viewModelUsernameGetValue = viewModelUsername.getValue();
                    }
            }
            if ((dirtyFlags & 0x44004L) != 0) {

                    if (mViewModel != null) {
                        // read mViewModel.typeLabel
                        viewModelTypeLabel = mViewModel.getTypeLabel();
                    }
                    updateLiveDataRegistration(2, viewModelTypeLabel);


                    if (viewModelTypeLabel != null) {
                        // read mViewModel.typeLabel.getValue()
                        viewModelTypeLabelGetValue = viewModelTypeLabel.getValue();
                    }
                    // safeUnbox maps a null Integer to 0, so with no typeLabel value
                    // positionsTitle is given resource id 0.
                    viewModelTypeLabelRes = ViewDataBinding.safeUnbox(viewModelTypeLabelGetValue);
            }
            if ((dirtyFlags & 0x44008L) != 0) {

                    if (mViewModel != null) {
                        // read mViewModel.account
                        viewModelAccount = mViewModel.getAccount();
                    }
                    updateLiveDataRegistration(3, viewModelAccount);


                    if (viewModelAccount != null) {
                        // read mViewModel.account.getValue()
                        viewModelAccountGetValue = viewModelAccount.getValue();
                    }
            }
            if ((dirtyFlags & 0x44010L) != 0) {

                    if (mViewModel != null) {
                        // read mViewModel.switchTips
                        viewModelSwitchTips = mViewModel.getSwitchTips();
                    }
                    updateLiveDataRegistration(4, viewModelSwitchTips);


                    if (viewModelSwitchTips != null) {
                        // read mViewModel.switchTips.getValue()
                        viewModelSwitchTipsGetValue = viewModelSwitchTips.getValue();
                    }
                    // Same unboxing here: a missing switchTips value becomes resource id 0 for
                    // phone.
                    viewModelSwitchTipsRes = ViewDataBinding.safeUnbox(viewModelSwitchTipsGetValue);
            }
            if ((dirtyFlags & 0x44020L) != 0) {

                    if (mViewModel != null) {
                        // read mViewModel.showEmail
                        viewModelShowEmail = mViewModel.getShowEmail();
                    }
                    updateLiveDataRegistration(5, viewModelShowEmail);


                    if (viewModelShowEmail != null) {
                        // read mViewModel.showEmail.getValue()
                        viewModelShowEmailGetValue = viewModelShowEmail.getValue();
                    }
            }
            if ((dirtyFlags & 0x44040L) != 0) {

                    if (mViewModel != null) {
                        // read mViewModel.email
                        viewModelEmail = mViewModel.getEmail();
                    }
                    // email is a MediatorLiveData, observed through slot 6 in the same way as the
                    // plain LiveData slots.
                    updateLiveDataRegistration(6, viewModelEmail);


                    if (viewModelEmail != null) {
                        // read mViewModel.email.getValue()
                        viewModelEmailGetValue = viewModelEmail.getValue();
                    }
            }
            if ((dirtyFlags & 0x44080L) != 0) {

                    if (mViewModel != null) {
                        // read mViewModel.typeHint
                        viewModelTypeHint = mViewModel.getTypeHint();
                    }
                    updateLiveDataRegistration(7, viewModelTypeHint);


                    if (viewModelTypeHint != null) {
                        // read mViewModel.typeHint.getValue()
                        viewModelTypeHintGetValue = viewModelTypeHint.getValue();
                    }
                    // Same unboxing for the hint: null becomes resource id 0.
                    viewModelTypeHintRes = ViewDataBinding.safeUnbox(viewModelTypeHintGetValue);
            }
            if ((dirtyFlags & 0x44100L) != 0) {

                    if (mViewModel != null) {
                        // read mViewModel.showPhonePrefix
                        viewModelShowPhonePrefix = mViewModel.getShowPhonePrefix();
                    }
                    updateLiveDataRegistration(8, viewModelShowPhonePrefix);


                    if (viewModelShowPhonePrefix != null) {
                        // read mViewModel.showPhonePrefix.getValue()
                        viewModelShowPhonePrefixGetValue = viewModelShowPhonePrefix.getValue();
                    }
            }
            if ((dirtyFlags & 0x44200L) != 0) {

                    if (mViewModel != null) {
                        // read mViewModel.role
                        viewModelRole = mViewModel.getRole();
                    }
                    updateLiveDataRegistration(9, viewModelRole);


                    if (viewModelRole != null) {
                        // read mViewModel.role.getValue()
                        viewModelRoleGetValue = viewModelRole.getValue();
                    }


                    // getName is called only on a non-null Role, otherwise resourcesTitle gets
                    // null text.
                    if (viewModelRoleGetValue != null) {
                        // read mViewModel.role.getValue().getName()
                        viewModelRoleGetValueName = viewModelRoleGetValue.getName();
                    }
            }
            if ((dirtyFlags & 0x44400L) != 0) {

                    if (mViewModel != null) {
                        // read mViewModel.phone
                        viewModelPhone = mViewModel.getPhone();
                    }
                    // phone, another MediatorLiveData, is observed through slot 10.
                    updateLiveDataRegistration(10, viewModelPhone);


                    if (viewModelPhone != null) {
                        // read mViewModel.phone.getValue()
                        viewModelPhoneGetValue = viewModelPhone.getValue();
                    }
            }
            if ((dirtyFlags & 0x44800L) != 0) {

                    if (mViewModel != null) {
                        // read mViewModel.showPhone
                        viewModelShowPhone = mViewModel.getShowPhone();
                    }
                    updateLiveDataRegistration(11, viewModelShowPhone);


                    if (viewModelShowPhone != null) {
                        // read mViewModel.showPhone.getValue()
                        viewModelShowPhoneGetValue = viewModelShowPhone.getValue();
                    }
            }
            // 0x45000 = 0x1000 | 0x4000 | 0x40000. Mobile and simple name come from one Country
            // read, and both stay null when that value is null.
            if ((dirtyFlags & 0x45000L) != 0) {

                    if (mViewModel != null) {
                        // read mViewModel.country
                        viewModelCountry = mViewModel.getCountry();
                    }
                    // Slot 12 watches the country LiveData, and a change sets bit 0x1000, which
                    // refreshes both country texts together.
                    updateLiveDataRegistration(12, viewModelCountry);


                    if (viewModelCountry != null) {
                        // read mViewModel.country.getValue()
                        viewModelCountryGetValue = viewModelCountry.getValue();
                    }


                    if (viewModelCountryGetValue != null) {
                        // read mViewModel.country.getValue().getMobile()
                        viewModelCountryGetValueMobile = viewModelCountryGetValue.getMobile();
                        // read mViewModel.country.getValue().getSimpleName()
                        viewModelCountryGetValueSimpleName = viewModelCountryGetValue.getSimpleName();
                    }
            }
            // 0x46000 = 0x2000 | 0x4000 | 0x40000, the mask for the nickname slot.
            if ((dirtyFlags & 0x46000L) != 0) {

                    if (mViewModel != null) {
                        // read mViewModel.nickname
                        viewModelNickname = mViewModel.getNickname();
                    }
                    updateLiveDataRegistration(13, viewModelNickname);


                    if (viewModelNickname != null) {
                        // read mViewModel.nickname.getValue()
                        viewModelNicknameGetValue = viewModelNickname.getValue();
                    }
            }
        }
        // Only the bit from invalidateAll reattaches listeners and text watchers. setViewModel
        // alone leaves them in place, because they read mViewModel and the Tap fields when an
        // event happens. Positions by view: strnameContainer 1, action 2, positionHere 3, phone 4,
        // topBackground 5.
        if ((dirtyFlags & 0x40000L) != 0) {

            this.topBackground.setOnClickListener(tapCallback5);
            this.phone.setOnClickListener(tapCallback4);
            this.positionHere.setOnClickListener(tapCallback3);
            this.action.setOnClickListener(tapCallback2);
            // Only the inverse listener is supplied, and the before, on and after text callbacks
            // are null. The same holds for strphone and userRemark below.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.strname, null, null, null, nameInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.strphone, null, null, null, phoneInputandroidTextAttrChanged);
            this.strnameContainer.setOnClickListener(tapCallback1);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userRemark, null, null, null, remarkInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x44010L) != 0) {

            // The int overload treats switchTips as a string resource id.
            this.phone.setText(viewModelSwitchTipsRes);
        }
        if ((dirtyFlags & 0x44001L) != 0) {

            // One editable value drives ViewbindingKt.hide on both phone and resources, and it is
            // passed through even when null.
            com.alvatec.farmuser.data.ViewbindingKt.hide(this.phone, viewModelEditableGetValue, null);
            com.alvatec.farmuser.data.ViewbindingKt.hide(this.resources, viewModelEditableGetValue, null);
        }
        if ((dirtyFlags & 0x45000L) != 0) {

            // Both texts come from the one Country read under mask 0x45000.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positionHere, viewModelCountryGetValueMobile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.action, viewModelCountryGetValueSimpleName);
        }
        if ((dirtyFlags & 0x44100L) != 0) {

            // showPhonePrefix controls both country views together.
            com.alvatec.farmuser.data.ViewbindingKt.show(this.positionHere, viewModelShowPhonePrefixGetValue, null);
            com.alvatec.farmuser.data.ViewbindingKt.show(this.action, viewModelShowPhonePrefixGetValue, null);
        }
        if ((dirtyFlags & 0x44020L) != 0) {

            // The visibility of positions follows showEmail through ViewbindingKt.show, null
            // included.
            com.alvatec.farmuser.data.ViewbindingKt.show(this.positions, viewModelShowEmailGetValue, null);
        }
        if ((dirtyFlags & 0x44040L) != 0) {

            // name shows the email value, which is null when email or its value is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelEmailGetValue);
        }
        if ((dirtyFlags & 0x44800L) != 0) {

            // The visibility of strphoneTitle follows showPhone.
            com.alvatec.farmuser.data.ViewbindingKt.show(this.strphoneTitle, viewModelShowPhoneGetValue, null);
        }
        if ((dirtyFlags & 0x44400L) != 0) {

            // strnameTitle shows the phone value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.strnameTitle, viewModelPhoneGetValue);
        }
        if ((dirtyFlags & 0x44080L) != 0) {

            // The hint is a resource id from typeHint, applied separately from the account text
            // set on strname below.
            this.strname.setHint(viewModelTypeHintRes);
        }
        if ((dirtyFlags & 0x44008L) != 0) {

            // This text passes back through nameInputandroidTextAttrChanged into
            // mViewModel.account. Equal text is skipped, which ends that cycle.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.strname, viewModelAccountGetValue);
        }
        if ((dirtyFlags & 0x44004L) != 0) {

            // The int overload again: typeLabel is a string resource id, and it is 0 when missing.
            this.positionsTitle.setText(viewModelTypeLabelRes);
        }
        if ((dirtyFlags & 0x46000L) != 0) {

            // strphone shows nickname, the same LiveData its inverse listener writes, so a typed
            // edit comes back here once on the next pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.strphone, viewModelNicknameGetValue);
        }
        if ((dirtyFlags & 0x44200L) != 0) {

            // resourcesTitle shows the role's name, which is read only from a non-null Role.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resourcesTitle, viewModelRoleGetValueName);
        }
        if ((dirtyFlags & 0x44002L) != 0) {

            // userRemark shows username, which remarkInputandroidTextAttrChanged fills from this
            // same view, so an edit makes one round trip.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userRemark, viewModelUsernameGetValue);
        }
    }

    /* flag mapping
        flag 0 (0x1L): mViewModel.editable
        flag 1 (0x2L): mViewModel.username
        flag 2 (0x4L): mViewModel.typeLabel
        flag 3 (0x8L): mViewModel.account
        flag 4 (0x10L): mViewModel.switchTips
        flag 5 (0x20L): mViewModel.showEmail
        flag 6 (0x40L): mViewModel.email
        flag 7 (0x80L): mViewModel.typeHint
        flag 8 (0x100L): mViewModel.showPhonePrefix
        flag 9 (0x200L): mViewModel.role
        flag 10 (0x400L): mViewModel.phone
        flag 11 (0x800L): mViewModel.showPhone
        flag 12 (0x1000L): mViewModel.country
        flag 13 (0x2000L): mViewModel.nickname
        flag 14 (0x4000L): mViewModel
        flag 15 (0x8000L): tap
        flag 16 (0x10000L): mFirstTap
        flag 17 (0x20000L): mThirdTap
        flag 18 (0x40000L): null
    flag mapping end*/
    @Override
    public final void onItemClick(int position, android.view.View v) {
        // Each listener carries a fixed position. 1, strnameContainer, runs mFirstTap. 2, action,
        // and 3, positionHere, both run mSecondTap. 4, phone, calls switchType on the view model.
        // 5, topBackground, runs mThirdTap. The fields are read at click time, and any other
        // position does nothing.
        switch(position) {
            // Position 1, from roleRow, runs mFirstTap; null makes the click a no-op.
            case 1: {
                // tap
                com.alvatec.farmuser.data.Tap tap = mFirstTap;
                // tap != null
                boolean tapJavaLangObjectNull = false;



                // Each case copies the field into a local first, so the null check and the call
                // see the same Tap.
                tapJavaLangObjectNull = (tap) != (null);
                if (tapJavaLangObjectNull) {


                    tap.onTap();
                }
                break;
            }
            // Position 3, from phoneLabel, runs mSecondTap.
            case 3: {
                // tap != null
                boolean tapJavaLangObjectNull = false;
                // tap
                com.alvatec.farmuser.data.Tap tap = mSecondTap;



                // Shares mSecondTap with position 2, so action and positionHere trigger the same
                // Tap.
                tapJavaLangObjectNull = (tap) != (null);
                if (tapJavaLangObjectNull) {

                    // tap.onTap
                    tap.onTap();
                }
                break;
            }
            case 4: {
                // mViewModel
                com.alvatec.farmuser.data.viewmodel.staff.EditStaffViewModel mViewModel = FragmentEditStaffBindingImpl.this.mViewModel;
                // mViewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // With no view model set, the click on phone is ignored.
                viewModelJavaLangObjectNull = (mViewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    mViewModel.switchType();
                }
                break;
            }
            // Position 2, from addressLabel, runs mSecondTap.
            case 2: {
                // tap
                com.alvatec.farmuser.data.Tap tap = mSecondTap;
                // tap != null
                boolean tapJavaLangObjectNull = false;



                tapJavaLangObjectNull = (tap) != (null);
                if (tapJavaLangObjectNull) {


                    tap.onTap();
                }
                break;
            }
            // Position 5, from submitButton, runs mThirdTap; null makes the click a no-op.
            case 5: {
                // mThirdTap != null
                boolean thirdTapJavaLangObjectNull = false;
                // mThirdTap
                com.alvatec.farmuser.data.Tap mThirdTap = this.mThirdTap;



                thirdTapJavaLangObjectNull = (mThirdTap) != (null);
                if (thirdTapJavaLangObjectNull) {

                    // mThirdTap.onTap
                    mThirdTap.onTap();
                }
                break;
            }
        }
    }
}
