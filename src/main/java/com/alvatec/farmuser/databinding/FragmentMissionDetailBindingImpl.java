/*
 * Binds a mission detail screen: a remark edit field stays in two-way sync with the
 * MutableLiveData<String> from MissionDetailViewModel.getContent(), and the back and confirm
 * buttons forward clicks to two Tap handlers. From model to view, executeBindings registers an
 * observer on that LiveData in local field slot 0, reads its value and sets it as the field's
 * text; onFieldChange then marks bit 0x1 whenever the LiveData changes, which leads to another
 * pass. From view to model, the InverseBindingListener installed as a text watcher copies the
 * field's text back into the same LiveData. The setters and executeBindings share mDirtyFlags,
 * guarded by the object's lock.
 */
package com.alvatec.farmuser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.alvatec.farmuser.R;

public class FragmentMissionDetailBindingImpl extends FragmentMissionDetailBinding implements com.alvatec.farmuser.listener.PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 7 come from this map, slots 1 to 3 from the views' binding tags, and slot 0
        // is the root.
        sViewsWithIds.put(R.id.topBar, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.content, 7);
    }
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    // writes the edited remark back into missionDetailViewModel.getContent()
    private InverseBindingListener mEtAttrChanged = new InverseBindingListener() {
        // Runs on each text change. When the view model or its content LiveData is null, the text
        // is read but not stored anywhere.
        @Override
        public void onChange() {
            // localize variables for thread safety
            com.alvatec.farmuser.data.viewmodel.mission.MissionDetailViewModel missionDetailViewModel = FragmentMissionDetailBindingImpl.this.missionDetailViewModel;
            boolean missionDetailViewModelJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<java.lang.String> missionDetailViewModelContent = null;
            java.lang.String remarkInputJavaLangObjectNullTextViewBindingAdapterGetTextStringRemarkInput = null;
            // missionDetailViewModel != null
            missionDetailViewModelJavaLangObjectNull = (missionDetailViewModel) != (null);
            // remarkInput
            androidx.appcompat.widget.AppCompatEditText remarkInput = null;

            // The outer binding's field is read at call time, so the listener always uses the view
            // the binding currently holds.
            remarkInput = FragmentMissionDetailBindingImpl.this.remarkInput;

            remarkInputJavaLangObjectNullTextViewBindingAdapterGetTextStringRemarkInput = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(remarkInput);

            if (missionDetailViewModelJavaLangObjectNull) {

                missionDetailViewModelContent = missionDetailViewModel.getContent();

                boolean missionDetailViewModelContentJavaLangObjectNull = (missionDetailViewModelContent) != (null);
                if (missionDetailViewModelContentJavaLangObjectNull) {

                    // Setting the value notifies every observer of this LiveData, including the
                    // one registered in executeBindings, which marks bit 0x1.
                    missionDetailViewModelContent.setValue(((java.lang.String) (remarkInputJavaLangObjectNullTextViewBindingAdapterGetTextStringRemarkInput)));
                }
            }
        }
    };

    /**
     * -1 sets every bit; the constructor's invalidateAll replaces it with 0x10 before the first
     * pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentMissionDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the slot array: the root plus seven views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentMissionDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields. Slot 0 is the content LiveData registered in
        // executeBindings, and onFieldChange switches on that slot id.
        super(bindingComponent, root, 1
                , (com.qmuiteam.qmui.alpha.QMUIAlphaButton) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
                , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[1]
                , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[4]
        );
        this.confirmButton.setTag(null);
        this.remarkInput.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.alvatec.farmuser.listener.PositionClickListener(this, 1);
        mCallback2 = new com.alvatec.farmuser.listener.PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-invalidate bit. Both masks in executeBindings, 0x13 and 0x10,
            // contain it, so every block runs.
            mDirtyFlags = 0x10L;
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
        // 56, 81 and 42 are the ids each setter passes to notifyPropertyChanged. Any other id
        // returns false.
        if (56 == variableId) {
            setMissionDetailViewModel((com.alvatec.farmuser.data.viewmodel.mission.MissionDetailViewModel) variable);
        } else if (81 == variableId) {
            setSecondaryTap((com.alvatec.farmuser.data.Tap) variable);
        } else if (42 == variableId) {
            setPrimaryTap((com.alvatec.farmuser.data.Tap) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMissionDetailViewModel(@Nullable com.alvatec.farmuser.data.viewmodel.mission.MissionDetailViewModel MissionDetailViewModel) {
        this.missionDetailViewModel = MissionDetailViewModel;
        synchronized (this) {
            // Bit 0x2 makes the next pass call getContent() again, so a new view model moves the
            // observer registration to its LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setPrimaryTap(@Nullable com.alvatec.farmuser.data.Tap PrimaryTap) {
        this.secondaryTap = PrimaryTap;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setSecondaryTap(@Nullable com.alvatec.farmuser.data.Tap SecondaryTap) {
        this.primaryTap = SecondaryTap;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the content LiveData, is observed. Any other id is reported as no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeContent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContent(androidx.lifecycle.MutableLiveData<java.lang.String> Content, int fieldId) {
        // fieldId 0 stands for the whole LiveData changing. Any other property id leaves the
        // binding clean.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Returning true tells the base class the binding is now dirty and needs a rebind.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock keeps a change that arrives during this
        // pass for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // missionDetailViewModel
        com.alvatec.farmuser.data.viewmodel.mission.MissionDetailViewModel missionDetailViewModel = this.missionDetailViewModel;
        // missionDetailViewModel.getContent()
        androidx.lifecycle.MutableLiveData<java.lang.String> missionDetailViewModelContent = null;
        // missionDetailViewModel.getContent().getValue()
        java.lang.String missionDetailViewModelContentGetValue = null;

        // For example, after only setMissionDetailViewModel, dirtyFlags is 0x2. 0x2 & 0x13 is
        // non-zero, so the content is read again, while 0x2 & 0x10 is zero, so the listeners are
        // not reattached.
        if ((dirtyFlags & 0x13L) != 0) {

            if (missionDetailViewModel != null) {
                // read missionDetailViewModel.getContent()
                missionDetailViewModelContent = missionDetailViewModel.getContent();
            }
            // This is called even when missionDetailViewModelContent is null, which drops the
            // observer from a previous LiveData. A non-null LiveData gets the observer instead.
            updateLiveDataRegistration(0, missionDetailViewModelContent);

            if (missionDetailViewModelContent != null) {
                // read missionDetailViewModel.getContent().getValue()
                missionDetailViewModelContentGetValue = missionDetailViewModelContent.getValue();
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.confirmButton.setOnClickListener(mCallback2);
            // Installs mEtAttrChanged as the text-change hook so edits flow back into the
            // LiveData. The before, on and after callbacks are passed as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.remarkInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mEtAttrChanged);
            this.backButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // A missing view model or an unset LiveData value reaches setText as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkInput, missionDetailViewModelContentGetValue);
        }
    }

    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // An id other than 1 or 2 does nothing. Each case reads its Tap once and skips it when it
        // is null.
        switch (callbackArg_0) {
            case 1: {
                // localize variables for thread safety
                // secondaryTap
                com.alvatec.farmuser.data.Tap secondaryTap = this.secondaryTap;
                // secondaryTap != null
                boolean secondaryTapJavaLangObjectNull = false;

                secondaryTapJavaLangObjectNull = (secondaryTap) != (null);
                if (secondaryTapJavaLangObjectNull) {

                    secondaryTap.onTap();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // primaryTap != null
                boolean primaryTapJavaLangObjectNull = false;
                // primaryTap
                com.alvatec.farmuser.data.Tap primaryTap = this.primaryTap;

                primaryTapJavaLangObjectNull = (primaryTap) != (null);
                if (primaryTapJavaLangObjectNull) {

                    primaryTap.onTap();
                }
                break;
            }
        }
    }
    /* flag mapping
		flag 0 (0x1L): missionDetailViewModel.content
		flag 1 (0x2L): missionDetailViewModel
		flag 2 (0x4L): secondaryTap
		flag 3 (0x8L): primaryTap
		flag 4 (0x10L): null
	flag mapping end*/
}
