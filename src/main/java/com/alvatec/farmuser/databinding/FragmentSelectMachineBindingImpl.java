/*
 * Binds the machine-selection layout to SelectMachineViewModel through a word of dirty flags. The
 * setters and two observed LiveData fields, tips and hide, raise bits. executeBindings clears the
 * bits under the lock and reloads only the LiveData whose bits are set. It writes tips into
 * textInput and passes the hide value to ViewbindingKt.hide for the same view. A full rebind also
 * attaches two PositionClickListener instances; onItemClick uses their ids, 1 and 2, to pick the
 * cancel or confirm Tap.
 */
package com.alvatec.farmuser.databinding;

import com.alvatec.farmuser.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentSelectMachineBindingImpl extends FragmentSelectMachineBinding implements com.alvatec.farmuser.listener.PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views found by id fill slots 4 to 7 of the bindings array. Slots 0 to 3 hold the root
        // and the tagged views unitItem, textInput and titleText.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view2, 4);
        sViewsWithIds.put(R.id.view8, 5);
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.listView, 7);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // dirty flags: 0x1 tips, 0x2 hide, 0x4 view model, 0x8 cancel tap, 0x10 confirm tap, 0x20 full rebind
    private long mDirtyFlags = -1L;

    public FragmentSelectMachineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentSelectMachineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for tips and slot 1 for hide.
        super(bindingComponent, root, 2
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6], (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7], (android.view.View) bindings[5], (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4]
        );
        this.unitItem.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.textInput.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackFirst = new com.alvatec.farmuser.listener.PositionClickListener(this, 1);
        // Both listeners are created once and reused; their ids are the cases that onItemClick
        // switches on.
        mCallbackSecond = new com.alvatec.farmuser.listener.PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-rebind bit. Every mask in executeBindings includes it, so one pass
            // refreshes tips, hide and both listeners.
            mDirtyFlags = 0x20L;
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
        // Id 56 binds the view model, 9 the cancel tap and 100 the confirm tap; any other id
        // returns false.
        if (56 == variableId) {
            setSelectMachineViewModel((com.alvatec.farmuser.data.viewmodel.mission.SelectMachineViewModel) variable);
        } else if (9 == variableId) {
            setTapCancel((com.alvatec.farmuser.data.Tap) variable);
        } else if (100 == variableId) {
            setTapConfirm((com.alvatec.farmuser.data.Tap) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSelectMachineViewModel(@Nullable com.alvatec.farmuser.data.viewmodel.mission.SelectMachineViewModel selectMachineViewModel) {
        this.mSelectMachineViewModel = selectMachineViewModel;
        synchronized (this) {
            // Bit 0x4 is in both 0x25 and 0x26, so a new view model causes both LiveData fields to
            // be re-read and re-registered.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setTapCancel(@Nullable com.alvatec.farmuser.data.Tap tapCancel) {
        this.mTapCancel = tapCancel;
        synchronized (this) {
            // The tap bits 0x8 and 0x10 fall outside every mask in executeBindings. A new tap
            // therefore schedules a pass that updates no view, and takes effect at the next click.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setTapConfirm(@Nullable com.alvatec.farmuser.data.Tap tapConfirm) {
        this.mTapConfirm = tapConfirm;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateLiveDataRegistration calls: 0 is tips and 1 is hide. A
        // true result asks the base class to rebind.
        switch (localFieldId) {
            case 0 :
                return onTipsChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onHideChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onTipsChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelTipsObj, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onHideChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHideObj, int fieldId) {
        // Only fieldId 0 counts as a change; any other id returns false and leaves the flags
        // untouched.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing together under the lock keeps a flag raised during this pass
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alvatec.farmuser.data.viewmodel.mission.SelectMachineViewModel viewModel = this.mSelectMachineViewModel;
        java.lang.String viewModelTipsValue = null;
        java.lang.Boolean viewModelHideValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTips = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHide = null;

        if ((dirtyFlags & 0x27L) != 0) {
            // Example: the tips LiveData emits and onTipsChanged sets 0x1. 0x1 & 0x25 is nonzero
            // but 0x1 & 0x26 is zero, so only tips is re-read and the hide state stays as last
            // bound.
            if ((dirtyFlags & 0x25L) != 0) {

                if (viewModel != null) {
                    // read viewModel.tips
                    viewModelTips = viewModel.getTips();
                }
                // A null view model registers null, which drops the observer on the earlier
                // LiveData.
                updateLiveDataRegistration(0, viewModelTips);

                if (viewModelTips != null) {
                    // read viewModel.tips.getValue()
                    viewModelTipsValue = viewModelTips.getValue();
                }
            }
            if ((dirtyFlags & 0x26L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hide
                    viewModelHide = viewModel.getHide();
                }
                updateLiveDataRegistration(1, viewModelHide);

                if (viewModelHide != null) {
                    // read viewModel.hide.getValue()
                    viewModelHideValue = viewModelHide.getValue();
                }
            }
        }
        // Listeners are set only on a full rebind: unitItem gets the id 1 (cancel) listener and
        // titleText the id 2 (confirm) listener.
        if ((dirtyFlags & 0x20L) != 0) {

            this.unitItem.setOnClickListener(mCallbackFirst);
            this.titleText.setOnClickListener(mCallbackSecond);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInput, viewModelTipsValue);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            // viewModelHideValue stays null when there is no view model or the LiveData holds no
            // value, and that null is passed to hide unchanged.
            com.alvatec.farmuser.data.ViewbindingKt.hide(this.textInput, viewModelHideValue, null);
        }
    }
    // callbacks
    private android.view.View.OnClickListener mCallbackFirst;
    private android.view.View.OnClickListener mCallbackSecond;
    // listener methods
    @Override
    public final void onItemClick(int id, android.view.View view) {
        // localize variables for thread safety
        // tap != null
        boolean tapJavaLangObjectNull = false;
        // tap
        com.alvatec.farmuser.data.Tap tap = null;
        // headerTap != null
        boolean headerTapJavaLangObjectNull = false;
        // headerTap
        com.alvatec.farmuser.data.Tap headerTap = null;

        // Each case reads its Tap field at click time into a local and skips onTap when the Tap is
        // null. Ids other than 1 and 2 do nothing.
        switch(id) {
            case 1: {
                // headerTap
                headerTap = this.mTapCancel;

                // headerTap != null
                headerTapJavaLangObjectNull = (headerTap) != (null);
                if (headerTapJavaLangObjectNull) {

                    // headerTap.onTap()
                    headerTap.onTap();
                }
                break;
            }
            case 2: {
                // tap
                tap = this.mTapConfirm;

                // tap != null
                tapJavaLangObjectNull = (tap) != (null);
                if (tapJavaLangObjectNull) {

                    // tap.onTap()
                    tap.onTap();
                }
                break;
            }
        }
    }
}
