/*
 * Mirrors nine LiveData values of a CommonEditViewModel onto an edit screen, and writes the two
 * text inputs back into the model. Setters and LiveData callbacks only OR bits into mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits, re-registers and reads
 * only the LiveData whose bits are set, then updates the matching views. The two
 * InverseBindingListeners push accountInput and passwordInput text into Code and Content, whose
 * observers then mark bits 64 and 2 for the next pass. A click on actionButton goes through
 * PositionClickListener to onItemClick, which calls the current Tap.
 */
package com.alvatec.farmuser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alvatec.farmuser.data.Tap;
import com.alvatec.farmuser.data.ViewbindingKt;
import com.alvatec.farmuser.data.viewmodel.common.CommonEditViewModel;
import com.alvatec.farmuser.listener.PositionClickListener;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Binds CommonEditViewModel's LiveData fields to the edit screen, and a click on actionButton
 * calls mTap. Dirty bits: 1 ShowUnit, 2 Content, 4 Title, 8 SubmitVisible, 16 ShowCode, 32 Tips, 64
 * Code, 128 Filter, 256 Hint, 512 mEditViewModel, 1024 mTap, 2048 full rebind.
 */
public class FragmentCommonEditBindingImpl extends FragmentCommonEditBinding implements PositionClickListener.ItemClickCallback {

    /**
     * Null because the layout includes no other bound layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null: all seven views the binding uses are found by their binding tags, none by id
        // alone.
        sViewsWithIds = null;
    }

    /**
     * Root FrameLayout at index 0 of the mapped views; it is kept so its tag can be cleared.
     */
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Wraps this binding with position 1 and is set on actionButton; onItemClick ignores the
     * position.
     */
    @Nullable
    private final View.OnClickListener mCallback26;
    /**
     * Two-way link for accountInput: each text change is written back into the view model's code
     * LiveData. Nothing is stored while mEditViewModel or its code is null.
     */
    private InverseBindingListener codeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the view's current text as a String.
            String value = TextViewBindingAdapter.getTextString(FragmentCommonEditBindingImpl.this.accountInput);
            CommonEditViewModel viewModel = FragmentCommonEditBindingImpl.this.mEditViewModel;

            if ((viewModel != null)) {
                MutableLiveData<String> data = viewModel.getCode();

                if ((data != null)) {
                    // Storing the value fires this binding's own observer on slot 6, which sets
                    // bit 64 and queues a pass that writes the same text back into accountInput.
                    data.setValue(value);
                }
            }
        }
    };
    /**
     * Same write-back as codeListener, but from passwordInput into the view model's content
     * LiveData; nothing is stored while the model or its content is null.
     */
    private InverseBindingListener contentListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(FragmentCommonEditBindingImpl.this.passwordInput);
            CommonEditViewModel viewModel = FragmentCommonEditBindingImpl.this.mEditViewModel;

            if ((viewModel != null)) {
                MutableLiveData<String> data = viewModel.getContent();

                if ((data != null)) {
                    data.setValue(value);
                }
            }
        }
    };
    /**
     * Starts with every bit set, so hasPendingBindings is true at once; the constructor's
     * invalidateAll then replaces this with 2048.
     */
    private long mDirtyFlags = -1L;

    public FragmentCommonEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 7 views into an array whose indices 0 to 6 match the casts in the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentCommonEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of LiveData observer slots, 0 to 8, that updateLiveDataRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 9
                , (QMUIAlphaButton) bindings[6]
                , (AppCompatEditText) bindings[4]
                , (AppCompatEditText) bindings[3]
                , (AppCompatTextView) bindings[2]
                , (QMUITopBar) bindings[1]
                , (TextView) bindings[5]
        );
        // Tags are cleared once the views are mapped, so they carry no binding markers afterwards.
        this.actionButton.setTag(null);
        this.accountInput.setTag(null);
        this.passwordInput.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.forgotText.setTag(null);
        this.topBar.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback26 = new PositionClickListener(this, 1);
        // Sets bit 2048, which is in every mask in executeBindings, so the first pass installs the
        // listeners and reads all nine values.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 1024 from setTap.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR: earlier bits are dropped because 2048 already forces every
            // update.
            mDirtyFlags = 2048L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell that this binding has no such variable.
        if (56 == variableId) {
            setEditViewModel((CommonEditViewModel) variable);
        } else if (100 == variableId) {
            setTap((Tap) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEditViewModel(@Nullable CommonEditViewModel mEditViewModel) {
        // Bit 512 is part of every LiveData mask, e.g. 0xa01 = 0x800 | 0x200 | 0x1, so a new view
        // model re-reads and re-registers all nine LiveData on the next pass.
        this.mEditViewModel = mEditViewModel;
        synchronized (this) {
            mDirtyFlags |= 512L;
        }
        notifyPropertyChanged(56);
        // Only queues the rebind; the views change later in executeBindings, not during this call.
        super.requestRebind();
    }

    @Override
    public void setTap(@Nullable Tap mTap) {
        this.mTap = mTap;
        synchronized (this) {
            // 1024 is in no mask in executeBindings. The mTap is read only when actionButton is
            // clicked.
            mDirtyFlags |= 1024L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, so case
        // 0 is ShowUnit and case 8 is Hint; the casts depend on that order.
        switch (localFieldId) {
            case 0:
                return onChangeShowUnit((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeContent((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeTitle((MutableLiveData<Integer>) object, fieldId);
            case 3:
                return onChangeSubmitVisible((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeShowCode((MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeTips((MutableLiveData<Integer>) object, fieldId);
            case 6:
                return onChangeCode((MutableLiveData<String>) object, fieldId);
            case 7:
                return onChangeFilter((MutableLiveData<Integer>) object, fieldId);
            case 8:
                return onChangeHint((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 marks a change of the LiveData value itself, and returning true tells the base
     * class to schedule a rebind; any other id is ignored.
     */
    private boolean onChangeShowUnit(MutableLiveData<Boolean> ShowUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContent(MutableLiveData<String> Content, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(MutableLiveData<Integer> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubmitVisible(MutableLiveData<Boolean> SubmitVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShowCode(MutableLiveData<Boolean> ShowCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTips(MutableLiveData<Integer> Tips, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCode(MutableLiveData<String> Code, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFilter(MutableLiveData<Integer> Filter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHint(MutableLiveData<Integer> Hint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the same lock the setters use, so a bit set while this
        // pass runs is kept for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used for a null view model or null LiveData: null for Boolean and String, 0 for
        // the int values.
        Boolean showUnitGetValue = null;
        String contentGetValue = null;
        int titleGetValue = 0;
        Boolean submitVisibleGetValue = null;
        Boolean showCodeGetValue = null;
        int tipsGetValue = 0;
        String codeGetValue = null;
        int filterGetValue = 0;
        int hintGetValue = 0;

        CommonEditViewModel viewModel = mEditViewModel;
        LiveData<Boolean> ShowUnit = null;
        LiveData<String> Content = null;
        LiveData<Integer> Title = null;
        LiveData<Boolean> SubmitVisible = null;
        LiveData<Boolean> ShowCode = null;
        LiveData<Integer> Tips = null;
        LiveData<String> Code = null;
        LiveData<Integer> Filter = null;
        LiveData<Integer> Hint = null;

        // 0xbff is 0x800 | 0x3ff with 0x400 left out, so the reads below run only when a LiveData
        // bit, 512 or 2048 is set.
        if ((dirtyFlags & 0xbffL) != 0) {

            if ((dirtyFlags & 0xa01L) != 0) {
                if (viewModel != null) {
                    ShowUnit = viewModel.getShowUnit();
                }
                // Points observer slot 0 at the current ShowUnit object, so after a view model
                // swap the old LiveData no longer triggers onChangeShowUnit.
                updateLiveDataRegistration(0, ShowUnit);

                if (ShowUnit != null) {
                    showUnitGetValue = ShowUnit.getValue();
                }
            }
            if ((dirtyFlags & 0xa02L) != 0) {
                if (viewModel != null) {
                    Content = viewModel.getContent();
                }
                updateLiveDataRegistration(1, Content);

                if (Content != null) {
                    contentGetValue = Content.getValue();
                }
            }
            if ((dirtyFlags & 0xa04L) != 0) {
                if (viewModel != null) {
                    Title = viewModel.getTitle();
                }
                updateLiveDataRegistration(2, Title);

                // safeUnbox turns a null Integer into 0, so a missing Title binds 0 to topBar.
                titleGetValue = ViewDataBinding.safeUnbox(Title != null ? Title.getValue() : null);
            }
            if ((dirtyFlags & 0xa08L) != 0) {
                if (viewModel != null) {
                    // The SubmitVisible slot is fed from getShowBottomSubmit.
                    SubmitVisible = viewModel.getShowBottomSubmit();
                }
                updateLiveDataRegistration(3, SubmitVisible);

                if (SubmitVisible != null) {
                    submitVisibleGetValue = SubmitVisible.getValue();
                }
            }
            if ((dirtyFlags & 0xa10L) != 0) {
                if (viewModel != null) {
                    ShowCode = viewModel.getShowCode();
                }
                updateLiveDataRegistration(4, ShowCode);

                if (ShowCode != null) {
                    showCodeGetValue = ShowCode.getValue();
                }
            }
            if ((dirtyFlags & 0xa20L) != 0) {
                if (viewModel != null) {
                    Tips = viewModel.getTips();
                }
                updateLiveDataRegistration(5, Tips);

                tipsGetValue = ViewDataBinding.safeUnbox(Tips != null ? Tips.getValue() : null);
            }
            if ((dirtyFlags & 0xa40L) != 0) {
                if (viewModel != null) {
                    Code = viewModel.getCode();
                }
                updateLiveDataRegistration(6, Code);

                if (Code != null) {
                    codeGetValue = Code.getValue();
                }
            }
            if ((dirtyFlags & 0xa80L) != 0) {
                if (viewModel != null) {
                    Filter = viewModel.getFilter();
                }
                updateLiveDataRegistration(7, Filter);

                filterGetValue = ViewDataBinding.safeUnbox(Filter != null ? Filter.getValue() : null);
            }
            // 0xb00 = 0x800 | 0x200 | 0x100: a full rebind, a new view model or a Hint change.
            if ((dirtyFlags & 0xb00L) != 0) {
                if (viewModel != null) {
                    Hint = viewModel.getHint();
                }
                updateLiveDataRegistration(8, Hint);

                hintGetValue = ViewDataBinding.safeUnbox(Hint != null ? Hint.getValue() : null);
            }
        }

        // Only a full rebind reaches this block, so the click listener and both text watchers are
        // installed once rather than on every change.
        if ((dirtyFlags & 0x800L) != 0) {
            this.actionButton.setOnClickListener(mCallback26);
            // The null arguments leave the before, on and after callbacks unset; only the inverse
            // listener reacts to edits.
            TextViewBindingAdapter.setTextWatcher(this.accountInput, null, null, null, codeListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, contentListener);
        }

        if ((dirtyFlags & 0xa08L) != 0) {
            ViewbindingKt.show(this.actionButton, submitVisibleGetValue, null);
        }

        if ((dirtyFlags & 0xa40L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when its text already matches,
            // which stops the round trip through codeListener from looping.
            TextViewBindingAdapter.setText(this.accountInput, codeGetValue);
        }

        // Both inputs follow the same ShowCode value, so they are updated together whenever bit
        // 16, 512 or 2048 is set.
        if ((dirtyFlags & 0xa10L) != 0) {
            ViewbindingKt.show(this.accountInput, showCodeGetValue, null);
            ViewbindingKt.hide(this.passwordInput, showCodeGetValue, null);
        }

        if ((dirtyFlags & 0xa02L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, contentGetValue);
        }

        if ((dirtyFlags & 0xa80L) != 0) {
            // filterGetValue is 0 when Filter or its value is null.
            ViewbindingKt.bind(this.passwordInput, filterGetValue);
        }

        if ((dirtyFlags & 0xb00L) != 0) {
            // The int overload of setHint treats the value as a string resource id.
            this.passwordInput.setHint(hintGetValue);
        }

        if ((dirtyFlags & 0xa20L) != 0) {
            // The int overload of setText likewise treats tipsGetValue as a string resource id.
            this.forgotText.setText(tipsGetValue);
        }

        if ((dirtyFlags & 0xa04L) != 0) {
            ViewbindingKt.bind(this.topBar, titleGetValue);
        }

        if ((dirtyFlags & 0xa01L) != 0) {
            ViewbindingKt.show(this.hintText, showUnitGetValue, null);
        }
    }
// Listener Stub Implementations

    @Override
    public final void onItemClick(int position, View v) {
// localize variables for thread safety
        // mTap != null
        boolean tapJavaLangObjectNull = false;
        // mTap
        Tap mTap = this.mTap;


        // mTap is copied to a local first, so a setTap(null) between the check and the call cannot
        // lead to a NullPointerException.
        tapJavaLangObjectNull = (mTap) != (null);
        // The position is not checked: mCallback26 is the only PositionClickListener this binding
        // creates, so every callback comes from actionButton.
        if (tapJavaLangObjectNull) {


            mTap.onTap();
        }
    }
}
