/*
 * Binds the registration or password-recovery layout to a FindPasswordOrRegisterViewModel and four
 * Tap handlers. Each setter stores its variable, ORs its bit into mDirtyFlags, notifies its
 * property id and requests a rebind; LiveData changes arrive through onFieldChange and set their
 * own bits. executeBindings copies and clears the flags under the lock. It then re-reads and
 * re-observes each LiveData whose bit, or the view-model bit, is set, and pushes those values into
 * the views. Clicks pass through four PositionClickListeners into onItemClick, which calls
 * whichever Tap is stored at that moment.
 */
package com.alvatec.farmuser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvatec.farmuser.data.Tap;
import com.alvatec.farmuser.listener.PositionClickListener;

public class FragmentCommonRegisterOrFindPswBindingImpl extends FragmentCommonRegisterOrFindPswBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views found by id take slots 10 to 12; slots 0 to 9 are the views whose binding tags the
        // constructor clears.
        sViewsWithIds.put(com.alvatec.farmuser.R.id.topBar, 10);
        sViewsWithIds.put(com.alvatec.farmuser.R.id.emptyViewHolder, 11);
        sViewsWithIds.put(com.alvatec.farmuser.R.id.phoneInput, 12);
    }

    // views
    @NonNull
    private final FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * All four listeners are built once in the constructor and attached on the first full pass;
     * they hold no Tap themselves, so a new Tap needs no new listener.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback0;

    public FragmentCommonRegisterOrFindPswBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots are mapped: the root at 0, the tagged views at 1 to 9, and the id-mapped
        // views at 10 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentCommonRegisterOrFindPswBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The bindings array is cast by position to fit the base constructor's parameter order;
        // for example, slot 8 becomes submitButton and slot 11 becomes emptyViewHolder.
        super(bindingComponent, root, 5
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[8]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (com.alvatec.farmuser.widget.NBIInputView) bindings[12]
            , (com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[7]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[10]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // mapBindings has already located these views, so their binding tags are cleared.
        this.submitButton.setTag(null);
        this.countryNumberText.setTag(null);
        this.countryNameText.setTag(null);
        this.phoneGroup.setTag(null);
        this.mboundView0.setTag(null);
        this.termsText.setTag(null);
        this.tapOneText.setTag(null);
        this.flagImage.setTag(null);
        this.emailSwitchText.setTag(null);
        this.flagImageSecond.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new PositionClickListener(this, 4);
        // The second argument is the index that onItemClick switches on: mCallback0 passes 1
        // (mTapFirst), mCallback1 2 (mTapSecond), mCallback2 3 (mTapThird) and mCallback3 4
        // (mTapFourth).
        mCallback1 = new PositionClickListener(this, 2);
        mCallback2 = new PositionClickListener(this, 3);
        mCallback0 = new PositionClickListener(this, 1);
        // This must come after the callbacks are assigned, because the pass it schedules attaches
        // them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is flag 11, the full-refresh bit, and it replaces the all-ones starting
                // value. It falls inside every mask that executeBindings tests, so the next pass
                // re-reads all five LiveData values and reattaches the click listeners.
                mDirtyFlags = 0x800L;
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
        // Each id matches the one that the corresponding setter passes to notifyPropertyChanged;
        // an id matching none of them leaves variableSet false.
        if (56 == variableId) {
            setViewModel((com.alvatec.farmuser.data.viewmodel.login.FindPasswordOrRegisterViewModel) variable);
        }
        else if (98 == variableId) {
            setShowTerms((java.lang.Boolean) variable);
        }
        else if (28 == variableId) {
            setTapSecond((com.alvatec.farmuser.data.Tap) variable);
        }
        else if (61 == variableId) {
            setTapFirst((com.alvatec.farmuser.data.Tap) variable);
        }
        else if (24 == variableId) {
            setTapThird((com.alvatec.farmuser.data.Tap) variable);
        }
        else if (58 == variableId) {
            setTapFourth((com.alvatec.farmuser.data.Tap) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // The layout does not read this variable.
    public void setShowTerms(@Nullable java.lang.Boolean ShowTerms) {
    }

    @Override
    public void setTapThird(@Nullable Tap TapThird) {
        // The Tap setters mark only bits 0x80 to 0x400, which no mask in executeBindings tests, so
        // the rebind they request changes no view. For example, with 0x200 alone, 0x200 & 0x83f is
        // 0. The new handler still takes effect, because onItemClick reads the field at click
        // time.
        this.mTapThird = TapThird;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setTapSecond(@Nullable Tap TapSecond) {
        this.mTapSecond = TapSecond;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.alvatec.farmuser.data.viewmodel.login.FindPasswordOrRegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 5 (0x20) is in every LiveData mask, 0x821 through 0x830, so a new view model
            // makes the next pass re-read and re-observe all five of its LiveData values.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setTapFourth(@Nullable Tap TapFourth) {
        this.mTapFourth = TapFourth;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setTapFirst(@Nullable Tap TapFirst) {
        this.mTapFirst = TapFirst;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings gives to
        // updateLiveDataRegistration, 0 to 4, so this switch must stay in step with those calls.
        switch (localFieldId) {
            case 0 :
                return onShowTermsChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onSubmitTipsChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onPhoneChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onCountryNameChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onCountryNumberChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onShowTermsChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowTerms, int fieldId) {
        // Only fieldId 0 sets the bit and returns true, which leads to a rebind; any other fieldId
        // is ignored. The four handlers below follow the same pattern with bits 0x2, 0x4, 0x8 and
        // 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubmitTipsChanged(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSubmitTips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onPhoneChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onCountryNameChanged(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCountryName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onCountryNumberChanged(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCountryNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and set to zero inside the lock, so a setter call or LiveData
        // change that arrives during this pass sets fresh bits and schedules another pass instead
        // of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alvatec.farmuser.data.viewmodel.login.FindPasswordOrRegisterViewModel viewModel = mViewModel;
        java.lang.Integer viewModelCountryNumberGetValue = null;
        java.lang.Integer viewModelSubmitTipsGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCountryNumber1 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelSubmitTips = null;
        java.lang.Boolean viewModelPhoneGetValue = null;
        java.lang.Integer viewModelCountryNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPhone = null;
        java.lang.Boolean showTerms = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCountryName = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowTerms = null;

        // 0x83f joins the five LiveData bits (0x1 to 0x10), the view-model bit 0x20 and the
        // full-refresh bit 0x800; a pass caused only by Tap setters fails this test and skips
        // every read.
        if ((dirtyFlags & 0x83fL) != 0) {


            // Each block's mask is its own LiveData bit plus 0x20 and 0x800. For example, a change
            // to showTerms alone sets 0x1, so only this block runs and only termsText is updated
            // below.
            if ((dirtyFlags & 0x821L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showTerms
                        viewModelShowTerms = viewModel.getShowTerms();
                    }
                    // The slot is re-registered before the value is read. If the view model is
                    // null, the slot is given null, which drops any earlier observer for that
                    // slot, and showTerms stays null.
                    updateLiveDataRegistration(0, viewModelShowTerms);


                    if (viewModelShowTerms != null) {
                        // read viewModel.showTerms.getValue()
                        showTerms = viewModelShowTerms.getValue();
                    }
            }
            if ((dirtyFlags & 0x822L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.submitTips
                        viewModelSubmitTips = viewModel.getSubmitTips();
                    }
                    updateLiveDataRegistration(1, viewModelSubmitTips);


                    if (viewModelSubmitTips != null) {
                        // read viewModel.submitTips.getValue()
                        viewModelSubmitTipsGetValue = viewModelSubmitTips.getValue();
                    }
            }
            if ((dirtyFlags & 0x824L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.isPhone();
                    }
                    updateLiveDataRegistration(2, viewModelPhone);


                    if (viewModelPhone != null) {
                        // read viewModel.phone.getValue()
                        viewModelPhoneGetValue = viewModelPhone.getValue();
                    }
            }
            if ((dirtyFlags & 0x828L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.countryName
                        viewModelCountryName = viewModel.getCountryName();
                    }
                    updateLiveDataRegistration(3, viewModelCountryName);


                    if (viewModelCountryName != null) {
                        // read viewModel.countryName.getValue()
                        viewModelCountryNameGetValue = viewModelCountryName.getValue();
                    }
            }
            if ((dirtyFlags & 0x830L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.countryNumber
                        viewModelCountryNumber1 = viewModel.getCountryNumber();
                    }
                    updateLiveDataRegistration(4, viewModelCountryNumber1);


                    if (viewModelCountryNumber1 != null) {
                        // read viewModel.countryNumber.getValue()
                        viewModelCountryNumberGetValue = viewModelCountryNumber1.getValue();
                    }
            }
        }
        // Listeners are attached only on a full refresh, because they are final and dispatch by
        // index; later passes never need to replace them.
        if ((dirtyFlags & 0x800L) != 0) {

            this.submitButton.setOnClickListener(mCallback3);
            this.countryNameText.setOnClickListener(mCallback2);
            this.tapOneText.setOnClickListener(mCallback0);
            this.emailSwitchText.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x822L) != 0) {

            // safeUnbox turns a null Integer into 0, and the int form of setText treats the value
            // as a string resource id; the same applies to the two country texts below.
            this.submitButton.setText(safeUnbox(viewModelSubmitTipsGetValue));
        }
        if ((dirtyFlags & 0x830L) != 0) {

            this.countryNumberText.setText(safeUnbox(viewModelCountryNumberGetValue));
        }
        if ((dirtyFlags & 0x828L) != 0) {

            this.countryNameText.setText(safeUnbox(viewModelCountryNameGetValue));
        }
        if ((dirtyFlags & 0x824L) != 0) {

            // The same phone value is passed to show for phoneGroup and flagImage and to hide for
            // flagImageSecond, with null as the third argument each time.
            com.alvatec.farmuser.data.ViewbindingKt.show(this.phoneGroup, viewModelPhoneGetValue, null);
            com.alvatec.farmuser.data.ViewbindingKt.show(this.flagImage, viewModelPhoneGetValue, null);
            com.alvatec.farmuser.data.ViewbindingKt.hide(this.flagImageSecond, viewModelPhoneGetValue, null);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            com.alvatec.farmuser.data.ViewbindingKt.show(this.termsText, showTerms, null);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int methodIndex, android.view.View callbackArg_0) {
        com.alvatec.farmuser.data.Tap tapSecond = null;
        com.alvatec.farmuser.data.Tap tapThird = null;
        com.alvatec.farmuser.data.Tap tapFourth = null;
        com.alvatec.farmuser.data.Tap tapFirst = null;

        // methodIndex is the index that the firing PositionClickListener was built with; an index
        // outside 1 to 4 matches no case and does nothing.
        switch(methodIndex) {
            case 1: {
                tapFirst = mTapFirst;
                if (tapFirst != null) {
                    tapFirst.onTap();
                }
                break;
            }
            case 2: {
                tapSecond = mTapSecond;
                if (tapSecond != null) {
                    tapSecond.onTap();
                }
                break;
            }
            case 3: {
                tapThird = mTapThird;
                if (tapThird != null) {
                    tapThird.onTap();
                }
                break;
            }
            case 4: {
                tapFourth = mTapFourth;
                if (tapFourth != null) {
                    tapFourth.onTap();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showTerms
        flag 1 (0x2L): submitTips
        flag 2 (0x4L): phone
        flag 3 (0x8L): countryName
        flag 4 (0x10L): countryNumber
        flag 5 (0x20L): viewModel
        flag 7 (0x80L): tapSecond
        flag 8 (0x100L): tapFirst
        flag 9 (0x200L): tapThird
        flag 10 (0x400L): tapFourth
        flag 11 (0x800L): null
    flag mapping end*/
}
