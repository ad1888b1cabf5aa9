/*
 * Binds a back icon and the label, value and hint text views to four settable values plus two
 * LiveData values read from the view model, and sends taps on the back icon and label to two Tap
 * callbacks. Setters and LiveData changes set bits in mDirtyFlags: 0x1 for a tips change, 0x2 for
 * a hide change, 0x4 viewModel, 0x8 firstTap, 0x10 label, 0x20 secondTap and 0x40 full rebind.
 * executeBindings takes and clears the bits under the lock. When their masks match, it re-reads
 * the view model's LiveData, registers them again in slots 0 and 1, and updates the hint text and
 * its visibility. onFieldChange turns a LiveData update into the matching bit so the next pass
 * picks it up.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvatec.farmuser.R;

public class FragmentSelectTypeValueBindingImpl extends FragmentSelectTypeValueBinding implements com.alvatec.farmuser.listener.PositionClickListener.ItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Three ids with no binding expressions take slots 5 to 7. Slot 0 is the root and slots 1
        // to 4 are the bound views, eight slots in total.
        sViewsWithIds.put(R.id.placeholder, 5);
        sViewsWithIds.put(R.id.banner_view, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // Bit set of bindings that still have to be evaluated
    private long mDirtyFlags = -1L;

    public FragmentSelectTypeValueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSelectTypeValueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable slots, 0 for viewModel.tips and 1 for viewModel.hide,
        // which match the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.backIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        // Id 1 runs firstTap and id 2 runs secondTap. Both must exist before invalidateAll.
        mCallback2 = new com.alvatec.farmuser.listener.PositionClickListener(this, 2);
        mCallback1 = new com.alvatec.farmuser.listener.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask, so one pass re-reads both LiveData values and redraws
                // every view.
                mDirtyFlags = 0x40L;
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
        // Unknown ids return false and change nothing. A value of the wrong type fails its cast.
        if (56 == variableId) {
            setViewModel((com.alvatec.farmuser.data.viewmodel.mission.SelectTypeValueViewModel) variable);
        }
        else if (9 == variableId) {
            setFirstTap((com.alvatec.farmuser.data.Tap) variable);
        }
        else if (108 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (100 == variableId) {
            setSecondTap((com.alvatec.farmuser.data.Tap) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.alvatec.farmuser.data.viewmodel.mission.SelectTypeValueViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 meets both 0x45 and 0x46, so a new view model makes the next pass fetch and
            // register both of its LiveData again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setFirstTap(@Nullable com.alvatec.farmuser.data.Tap FirstTap) {
        this.firstTap = FirstTap;
        synchronized(this) {
            // The tap bits 0x8 and 0x20 are tested by no mask, because taps are read when they
            // happen.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setLabel(@Nullable java.lang.String Label) {
        this.label = Label;
        synchronized(this) {
            // 0x10 redraws only valueText (mask 0x50).
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }
    @Override
    public void setSecondTap(@Nullable com.alvatec.farmuser.data.Tap SecondTap) {
        this.secondTap = SecondTap;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Any other slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTips((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelHide((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTips(androidx.lifecycle.LiveData<java.lang.String> ViewModelTips, int fieldId) {
        // Only field id 0 marks the bit. Returning true tells the base class that a rebind is
        // needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHide(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHide, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            // Reading and zeroing under the lock keeps bits set by a concurrent setter or LiveData
            // change for the following pass.
            mDirtyFlags = 0;
        }
        com.alvatec.farmuser.data.viewmodel.mission.SelectTypeValueViewModel viewModel = FragmentSelectTypeValueBindingImpl.this.viewModel;
        java.lang.String viewModelTipsGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTips = null;
        java.lang.String label = FragmentSelectTypeValueBindingImpl.this.label;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHide = null;
        java.lang.Boolean viewModelHideGetValue = null;

        // 0x47 is the union of both LiveData masks, so the view model is read only for the
        // viewModel, tips, hide or full-rebind bits.
        if ((dirtyFlags & 0x47L) != 0) {


            // Example: tips posts a value and onChangeViewModelTips sets 0x1. 0x1 & 0x45 is
            // nonzero, so tips is fetched, registered again and its value read. 0x1 & 0x46 is
            // zero, so hide is left alone and the hint's visibility is not recomputed.
            if ((dirtyFlags & 0x45L) != 0) {

                    // read viewModel.tips
                    viewModelTips = (viewModel != null) ? viewModel.getTips() : null;
                    // A null viewModel registers null in slot 0, and the hint text then becomes
                    // null.
                    updateLiveDataRegistration(0, viewModelTips);


                    if (viewModelTips != null) {
                        // read viewModel.tips.getValue()
                        viewModelTipsGetValue = viewModelTips.getValue();
                    }
            }
            if ((dirtyFlags & 0x46L) != 0) {

                    // read viewModel.hide
                    viewModelHide = (viewModel != null) ? viewModel.getHide() : null;
                    updateLiveDataRegistration(1, viewModelHide);


                    if (viewModelHide != null) {
                        // read viewModel.hide.getValue()
                        viewModelHideGetValue = viewModelHide.getValue();
                    }
            }
        }
        // valueText shows label and is updated on the label bit 0x10 or on a full rebind.
        if ((dirtyFlags & 0x50L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, label);
        }
        // Listeners are attached only on a full rebind.
        if ((dirtyFlags & 0x40L) != 0) {

            this.backIcon.setOnClickListener(mCallback1);
            this.labelText.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, viewModelTipsGetValue);
        }
        // viewModelHideGetValue stays null when viewModel or hide is null, and that null is passed
        // to hide.
        if ((dirtyFlags & 0x46L) != 0) {

            com.alvatec.farmuser.data.ViewbindingKt.hide(this.hintText, viewModelHideGetValue, null);
        }
    }
    @Override
    public final void onItemClick(int id, android.view.View callbackArg_0) {
        // Ids other than 1 and 2 do nothing, and a null Tap makes its tap a no-op.
        switch(id) {
            case 2: {
                // localize variables for thread safety
                // secondTap
                com.alvatec.farmuser.data.Tap secondTap = FragmentSelectTypeValueBindingImpl.this.secondTap;
                // secondTap != null
                boolean secondTapJavaLangObjectNull = false;



                secondTapJavaLangObjectNull = (((secondTap) != (null)));
                if (secondTapJavaLangObjectNull) {


                    secondTap.onTap();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // firstTap
                com.alvatec.farmuser.data.Tap firstTap = FragmentSelectTypeValueBindingImpl.this.firstTap;
                // firstTap != null
                boolean firstTapJavaLangObjectNull = false;



                firstTapJavaLangObjectNull = (((firstTap) != (null)));
                if (firstTapJavaLangObjectNull) {


                    firstTap.onTap();
                }
                break;
            }
        }
    }
}
