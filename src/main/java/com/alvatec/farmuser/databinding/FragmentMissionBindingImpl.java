/*
 * Binds a mission screen layout to a MissionDetailViewModel and three Tap handlers. The
 * constructor maps ten views, builds three PositionClickListener callbacks and calls
 * invalidateAll, which schedules the first executeBindings. Setters and LiveData change notices OR
 * bits into mDirtyFlags and request a rebind. executeBindings takes and clears those bits,
 * re-reads only the LiveData whose bits are set, and pushes their values into the edit text, the
 * content layout and the fab. Text typed by the user flows back through contentListener, and
 * clicks on the two icons and the fab come back through onItemClick by position.
 */
package com.alvatec.farmuser.databinding;

import com.alvatec.farmuser.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.alvatec.farmuser.listener.PositionClickListener;

/**
 * Implements ItemClickCallback so each PositionClickListener reports its fixed position back to
 * onItemClick.
 */
public class FragmentMissionBindingImpl extends FragmentMissionBinding implements PositionClickListener.ItemClickCallback {

    /**
     * With no included layouts, mapBindings finds views only through their tags and the id table
     * below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Lists views that have an id but no binding expression, with their slot in the bindings
        // array; slots 0 to 5 are the tagged views that expressions use.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 6);
        sViewsWithIds.put(R.id.refreshLayout, 7);
        sViewsWithIds.put(R.id.listView, 8);
        sViewsWithIds.put(R.id.divider, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    @Nullable
    private final android.view.View.OnClickListener tapCallback2;
    @Nullable
    private final android.view.View.OnClickListener tapCallback3;
    @Nullable
    private final android.view.View.OnClickListener tapCallback1;
    // Writes the text typed into inputEditText back to viewModel.content
    private androidx.databinding.InverseBindingListener contentListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String inputText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputEditText);
            com.alvatec.farmuser.data.viewmodel.mission.MissionDetailViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelContent = viewModel.getContent();
                if (viewModelContent != null) {
                    viewModelContent.setValue(inputText);
                }
            }
        }
    };

    // One bit per LiveData/variable that needs rebinding; 0x80 forces a full rebind
    private long mDirtyFlags = -1L;
    public FragmentMissionBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array, one slot per view in the layout (indexes 0 to 9).
        this(_bindingComponent, root, mapBindings(_bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMissionBindingImpl(DataBindingComponent _bindingComponent, View root, Object[] bindings){
        // The 3 tells the base class how many observable slots to track: the LiveData slots 0, 1
        // and 2 used by onFieldChange and updateLiveDataRegistration.
        super(_bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[6]
            );
        // The tags were only needed to locate these views during mapping, so they are cleared
        // here.
        this.inputEditText.setTag(null);
        this.leftIconView.setTag(null);
        this.rightIconView.setTag(null);
        this.contentLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fab = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1];
        this.fab.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        tapCallback2 = new PositionClickListener(this, 2);
        tapCallback3 = new PositionClickListener(this, 3);
        tapCallback1 = new PositionClickListener(this, 1);
        // Sets 0x80 so the first executeBindings runs every block, including the one-time listener
        // wiring.
        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter, a LiveData change or invalidateAll, means a
            // rebind is still due.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because every mask in executeBindings includes
                // 0x80, so this bit alone already selects all blocks.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // An unknown variable id changes nothing and returns false, telling the caller that
            // the variable does not belong to this layout.
            if (11 == variableId) {
                setFirstTap((com.alvatec.farmuser.data.Tap) variable);
            }
            else if (56 == variableId) {
                setViewModel((com.alvatec.farmuser.data.viewmodel.mission.MissionDetailViewModel) variable);
            }
            else if (32 == variableId) {
                setSecondTap((com.alvatec.farmuser.data.Tap) variable);
            }
            else if (53 == variableId) {
                setThirdTap((com.alvatec.farmuser.data.Tap) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setFirstTap(@Nullable com.alvatec.farmuser.data.Tap FirstTap) {
        // The tap bits 0x8, 0x20 and 0x40 select no block in executeBindings; onItemClick reads
        // the tap fields when a click happens, so a new Tap applies at once.
        this.mFirstTap = FirstTap;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setSecondTap(@Nullable com.alvatec.farmuser.data.Tap SecondTap) {
        this.mSecondTap = SecondTap;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setThirdTap(@Nullable com.alvatec.farmuser.data.Tap ThirdTap) {
        this.mThirdTap = ThirdTap;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.alvatec.farmuser.data.viewmodel.mission.MissionDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of masks 0x91, 0x92 and 0x94, so a new ViewModel makes all three
            // LiveData be fetched and registered again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 showFinish, 1 content, 2
        // empty. Any other slot returns false and triggers nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowFinish((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelContent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelEmpty((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowFinish(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowFinish, int fieldId) {
        // Only fieldId 0 marks the slot dirty. Returning true tells the base class that a rebind
        // is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContent(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmpty(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while binding
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            java.lang.Boolean viewModelShowFinishGetValue = null;
            java.lang.Boolean viewModelEmptyGetValue = null;
            java.lang.String viewModelContentGetValue = null;
            androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowFinish = null;
            androidx.lifecycle.LiveData<java.lang.String> viewModelContent = null;
            androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEmpty = null;
            com.alvatec.farmuser.data.viewmodel.mission.MissionDetailViewModel viewModel = mViewModel;

        // 0x97 is the union of the three LiveData masks; if only a tap bit is set, for example
        // 0x8, the whole read phase is skipped.
        if ((dirtyFlags & 0x97L) != 0) {
            // Example: a showFinish change sets 0x1. Then 0x1 & 0x91 is nonzero while 0x1 & 0x92
            // and 0x1 & 0x94 are zero, so only showFinish is read and only the fab is updated.
            if ((dirtyFlags & 0x91L) != 0) {
                    // With no viewModel the LiveData stays null, slot 0 is registered with null,
                    // and null is passed on as the value.
                    if (viewModel != null) {
                        viewModelShowFinish = viewModel.getShowFinish();
                    }
                    // Registering on each pass keeps slot 0 pointed at the current ViewModel's
                    // LiveData, so changes arrive from whichever ViewModel is now set.
                    updateLiveDataRegistration(0, viewModelShowFinish);

                if ((viewModelShowFinish) != (null)) {
                    viewModelShowFinishGetValue = viewModelShowFinish.getValue();
                }
            }
            if ((dirtyFlags & 0x92L) != 0) {
                    if (viewModel != null) {
                        viewModelContent = viewModel.getContent();
                    }
                    updateLiveDataRegistration(1, viewModelContent);

                if ((viewModelContent) != (null)) {
                    viewModelContentGetValue = viewModelContent.getValue();
                }
            }
            if ((dirtyFlags & 0x94L) != 0) {
                    if (viewModel != null) {
                        viewModelEmpty = viewModel.getEmpty();
                    }
                    updateLiveDataRegistration(2, viewModelEmpty);

                if ((viewModelEmpty) != (null)) {
                    viewModelEmptyGetValue = viewModelEmpty.getValue();
                }
            }
        }
        // This also runs after the user types, because contentListener writes into the same
        // LiveData and so marks slot 1 dirty.
        if ((dirtyFlags & 0x92L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEditText, viewModelContentGetValue);
        }
        // The listeners depend on no variable, so they are installed only on a full rebind,
        // normally once after construction.
        if ((dirtyFlags & 0x80L) != 0) {
            // Only the after-change hook used for two-way binding is set; the other three hooks
            // are passed as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, contentListener);
            this.leftIconView.setOnClickListener(tapCallback3);
            this.rightIconView.setOnClickListener(tapCallback2);
            this.fab.setOnClickListener(tapCallback1);
        }
        if ((dirtyFlags & 0x94L) != 0) {
            // The empty value may be null when there is no viewModel or the LiveData holds no
            // value yet; it is passed on unchanged.
            com.alvatec.farmuser.data.ViewbindingKt.hide(this.contentLayout, viewModelEmptyGetValue, null);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            // Receives showFinish, possibly null, for the same reasons as the empty value above.
            com.alvatec.farmuser.data.ViewbindingKt.show(this.fab, viewModelShowFinishGetValue, null);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        // Positions map to taps as follows: 1 (fab) runs secondTap, 2 (rightIconView) runs
        // thirdTap, and 3 (leftIconView) runs firstTap.
        switch(position) {
            case 2: {
                // The field is read at click time, so a null Tap makes the click do nothing.
                com.alvatec.farmuser.data.Tap thirdTap = mThirdTap;
                if (thirdTap != null) {
                    thirdTap.onTap();
                }
                break;
            }
            case 3: {
                com.alvatec.farmuser.data.Tap firstTap = mFirstTap;
                if (firstTap != null) {
                    firstTap.onTap();
                }
                break;
            }
            case 1: {
                com.alvatec.farmuser.data.Tap secondTap = mSecondTap;
                if (secondTap != null) {
                    secondTap.onTap();
                }
                break;
            }
        }
    }
}
