/*
 * Connects a recorder dialog layout to a RecorderViewModel and three Tap handlers. Setters and
 * LiveData callbacks set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the lock, re-reads content and selected from the view model, and pushes
 * them to statusView and recordIcon. Clicks on recordIcon, timeView and countView pass through
 * PositionClickListener instances into onItemClick, which looks up the matching Tap only when the
 * click happens. The constructor ends with invalidateAll, so the first pass installs the
 * listeners.
 */
package com.alvatec.farmuser.databinding;

import com.alvatec.farmuser.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.alvatec.farmuser.listener.PositionClickListener;

/**
 * Binds a recorder row: Spannable content into text, selected state onto icon, and three tap
 * targets routed through onItemClick.
 */
public class DialogRecorderBindingImpl extends DialogRecorderBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 5 and 6 come from these view ids; slots 0 to 4 are tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.bottomView, 6);
    }
    /**
     * Slot 0 of the bindings array. It is kept only here because the base class has no field for
     * the root.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * The listeners are created once in the constructor and attached in executeBindings. The
     * number given to PositionClickListener becomes the position in onItemClick: 1 for recordIcon,
     * 2 for timeView, 3 for countView.
     */
    @Nullable
    private final android.view.View.OnClickListener tapCallback3;
    @Nullable
    private final android.view.View.OnClickListener tapCallback1;
    @Nullable
    private final android.view.View.OnClickListener tapCallback2;

    // One bit per LiveData/variable that needs rebinding; 0x40 forces a full rebind
    private long mDirtyFlags = -1L;
    /**
     * 7 is the array length, one slot for each index 0 to 6 cast in the private constructor.
     */
    public DialogRecorderBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View root) {
        this(_bindingComponent, root, mapBindings(_bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogRecorderBindingImpl(DataBindingComponent _bindingComponent, View root, Object[] bindings){
        // Two observed fields: local id 0 is content (bit 0x1) and local id 1 is selected (bit
        // 0x2).
        super(_bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Each view taken from a tagged slot has its tag cleared once it is mapped. setRootTag
        // then ties the root view to this binding.
        this.recordIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeView.setTag(null);
        this.statusView.setTag(null);
        this.countView.setTag(null);
        setRootTag(root);
        // listeners
        tapCallback3 = new PositionClickListener(this, 3);
        tapCallback1 = new PositionClickListener(this, 1);
        tapCallback2 = new PositionClickListener(this, 2);
        // The full-rebind bit here is 0x40.
        invalidateAll();
    }


    /**
     * Returns true whenever any bit is set, including the tap bits that executeBindings never
     * tests, so setting a Tap still reports pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: pending bits are replaced, which is enough because
                // 0x40 is in every mask executeBindings tests.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Ids 56, 32, 53 and 12 equal the ids each setter passes to notifyPropertyChanged. An
            // unknown id returns false and changes nothing, and a value of the wrong type throws
            // ClassCastException.
            if (56 == variableId) {
                setViewModel((com.alvatec.farmuser.data.viewmodel.mission.RecorderViewModel) variable);
            }
            else if (32 == variableId) {
                setStopTap((com.alvatec.farmuser.data.Tap) variable);
            }
            else if (53 == variableId) {
                setPauseTap((com.alvatec.farmuser.data.Tap) variable);
            }
            else if (12 == variableId) {
                setStartTap((com.alvatec.farmuser.data.Tap) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setStartTap(@Nullable com.alvatec.farmuser.data.Tap StartTap) {
        // The field is stored directly, so onItemClick uses the new tap at once, even before any
        // rebind runs.
        this.mStartTap = StartTap;
        synchronized(this) {
            // Tap bits 0x8, 0x10 and 0x20 are never tested in executeBindings; the taps are read
            // only when a click arrives.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setStopTap(@Nullable com.alvatec.farmuser.data.Tap StopTap) {
        this.mStopTap = StopTap;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setPauseTap(@Nullable com.alvatec.farmuser.data.Tap PauseTap) {
        this.mPauseTap = PauseTap;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.alvatec.farmuser.data.viewmodel.mission.RecorderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both LiveData masks, so a new view model re-registers both content and
            // selected.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration in executeBindings.
        // Returning true makes the framework schedule a rebind, and any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContent((androidx.lifecycle.MutableLiveData<android.text.Spannable>) object, fieldId);
            case 1 :
                return onChangeViewModelSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContent(androidx.lifecycle.MutableLiveData<android.text.Spannable> ViewModelContent, int fieldId) {
        // LiveData changes arrive with fieldId 0; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as onChangeViewModelContent, but marks bit 0x2 so only the selected-related
     * masks fire.
     */
    private boolean onChangeViewModelSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSelected, int fieldId) {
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
            // Copying and clearing under the lock means a change that arrives during binding sets
            // fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            java.lang.Boolean viewModelSelectedGetValue = null;
            boolean viewModelSelectedGetValueJavaLangBoolean = false;
            android.text.Spannable viewModelContentGetValue = null;
            androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSelected = null;
            androidx.lifecycle.LiveData<android.text.Spannable> viewModelContent = null;
            com.alvatec.farmuser.data.viewmodel.mission.RecorderViewModel viewModel = mViewModel;

        // 0x47 is the union of the two masks below: 0x45 = 0x40 | 0x04 | 0x01 for content, and
        // 0x46 = 0x40 | 0x04 | 0x02 for selected.
        if ((dirtyFlags & 0x47L) != 0) {
            if ((dirtyFlags & 0x45L) != 0) {
                    // With a null view model, content stays null. Registering null under id 0
                    // stops observing the previous LiveData, and statusView receives null text.
                    if (viewModel != null) {
                        viewModelContent = viewModel.getContent();
                    }
                    updateLiveDataRegistration(0, viewModelContent);

                if ((viewModelContent) != (null)) {
                    viewModelContentGetValue = viewModelContent.getValue();
                }
            }
            if ((dirtyFlags & 0x46L) != 0) {
                    // Same steps as for content, using local id 1. A new view model therefore
                    // replaces the observed selected LiveData as well.
                    if (viewModel != null) {
                        viewModelSelected = viewModel.isSelected();
                    }
                    updateLiveDataRegistration(1, viewModelSelected);

                if ((viewModelSelected) != (null)) {
                    viewModelSelectedGetValue = viewModelSelected.getValue();
                }

                // A null LiveData or null value unboxes to false, so icon is then set unselected.
                viewModelSelectedGetValueJavaLangBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelectedGetValue);
            }
        }
        // Click listeners are attached only on a full rebind.
        if ((dirtyFlags & 0x40L) != 0) {
            // For example, the constructor's invalidateAll leaves 0x40, so the first pass attaches
            // all three listeners. A later setViewModel leaves only 0x4, which re-reads both
            // LiveData but does not touch the listeners.
            this.recordIcon.setOnClickListener(tapCallback1);
            this.timeView.setOnClickListener(tapCallback2);
            this.countView.setOnClickListener(tapCallback3);
        }
        if ((dirtyFlags & 0x46L) != 0) {
            // For example, a content change sets only 0x1, which fails the 0x46 test, so the icon
            // keeps its state while statusView is updated.
            com.alvatec.farmuser.data.ViewbindingKt.setSelected(this.recordIcon, viewModelSelectedGetValueJavaLangBoolean);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // TextViewBindingAdapter.setText skips the call when the new text equals the current
            // one, so repeated equal values cause no redraw.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, viewModelContentGetValue);
        }
    }

    /**
     * Position 1 (icon) runs pauseTap, 2 (name) runs startTap and 3 (text0) runs stopTap; a null
     * tap makes the click a no-op.
     */
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // Positions come from the PositionClickListener ids: 3 from countView runs stopTap, 1 from
        // recordIcon runs pauseTap, and 2 from timeView runs startTap. Any other position does
        // nothing.
        switch(position) {
            case 3: {
                // The field is copied into a local first, so the reference that passes the null
                // check is the same one that is called.
                com.alvatec.farmuser.data.Tap stopTap = mStopTap;
                if (stopTap != null) {
                    stopTap.onTap();
                }
                break;
            }
            case 1: {
                com.alvatec.farmuser.data.Tap pauseTap = mPauseTap;
                if (pauseTap != null) {
                    pauseTap.onTap();
                }
                break;
            }
            case 2: {
                com.alvatec.farmuser.data.Tap startTap = mStartTap;
                if (startTap != null) {
                    startTap.onTap();
                }
                break;
            }
        }
    }
}
