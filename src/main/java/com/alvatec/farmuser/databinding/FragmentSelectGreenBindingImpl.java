/*
 * Binds the green-selection layout through a word of dirty flags that the setters and the observed
 * tips LiveData raise and that executeBindings consumes. Each pass reads viewModel.getTips(),
 * registers an observer on that LiveData and writes its value into tipsText. A full pass also
 * attaches a click listener to actionButton that calls back into onItemClick to run the current
 * Tap. Flags are read and cleared under the object lock, so an update that arrives during a pass
 * is kept for the next one.
 */
package com.alvatec.farmuser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvatec.farmuser.R;
import com.alvatec.farmuser.data.viewmodel.mission.SelectGreenViewModel;

public class FragmentSelectGreenBindingImpl extends FragmentSelectGreenBinding implements com.alvatec.farmuser.listener.PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;

    @Nullable
    private final View.OnClickListener callback;

    /**
     * Bits: 0x1 tips LiveData changed, 0x2 view model set, 0x4 tap set, 0x8 full rebind. The value
     * -1 marks everything pending until invalidateAll runs in the constructor.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        // Views found by id fill slots 3 to 7 of the eight-slot bindings array. Slots 0 to 2 hold
        // the root, tipsText and actionButton, which are found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.actionDesc, 6);
        sViewsWithIds.put(R.id.tips, 7);
    }

    public FragmentSelectGreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentSelectGreenBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 1, (com.qmuiteam.qmui.alpha.QMUIAlphaButton) bindings[2]
                , (android.view.View) bindings[6], (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7], (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
                , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[3]);
        this.actionButton.setTag(null);
        this.tipsText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(_root);
        // A single listener with source id 1 is created here and reused on every full rebind.
        this.callback = new com.alvatec.farmuser.listener.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id leaves variableSet false, so the caller learns that this layout has no
        // such variable. A value of the wrong type for a known id fails the cast with
        // ClassCastException.
        if (56 == variableId) {
            setViewModel((SelectGreenViewModel) variable);
        }
        else if (100 == variableId) {
            setTap((com.alvatec.farmuser.data.Tap) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SelectGreenViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setTap(@Nullable com.alvatec.farmuser.data.Tap Tap) {
        this.tap = Tap;
        synchronized(this) {
            // 0x4 lies outside the 0xb mask in executeBindings, so a new tap changes no view;
            // onItemClick reads this.tap at the moment of the click.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the tips LiveData registered in executeBindings. A true result from
                // onTipsChanged makes the base class schedule a rebind.
                return onTipsChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onTipsChanged(androidx.lifecycle.LiveData<java.lang.String> Tips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a flag set while this pass runs
            // survives and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.alvatec.farmuser.data.viewmodel.mission.SelectGreenViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTips = null;
        java.lang.String viewModelTipsGetValue = null;

        // The mask 0xb is 0x1 | 0x2 | 0x8. For example, setViewModel sets 0x2, and 0x2 & 0xb is
        // nonzero, so the tips are re-read and rewritten. A lone tap change (0x4) skips this
        // block.
        if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.tips
                    viewModelTips = viewModel.getTips();
                }
                // This runs even when viewModel is null; registering null drops the observer on
                // the previous view model's LiveData.
                updateLiveDataRegistration(0, viewModelTips);


                if (viewModelTips != null) {
                    // read viewModel.tips.getValue()
                    viewModelTipsGetValue = viewModelTips.getValue();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.actionButton.setOnClickListener(this.callback);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // With no view model, or a LiveData that holds no value, null is passed on as the
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipsText, viewModelTipsGetValue);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // The field is copied into a local, so the null check and the call see the same Tap.
        // sourceId is not consulted because only one listener exists.
        com.alvatec.farmuser.data.Tap tap = this.tap;
        boolean tapNonNull = (tap != null);
        // tap != null
        if (tapNonNull) {
            // tap.onTap()
            tap.onTap();
        }
    }
}
