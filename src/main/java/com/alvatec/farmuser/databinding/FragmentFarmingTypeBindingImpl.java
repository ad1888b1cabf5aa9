/*
 * Binds the farming-type screen's views to a FarmingTypeViewModel and three Tap handlers. Setters
 * and LiveData change notices set bits in mDirtyFlags under the object lock and then ask for a
 * rebind. executeBindings takes and clears those bits, rereads only the LiveData groups whose bits
 * are set, re-registers observation on them and pushes their values into the views. Text typed
 * into inputEdit flows back into viewModel.name through nameListener. Clicks on four views come
 * back through onItemClick, which forwards each one to a Tap or to the view model according to the
 * listener's id.
 */
package com.alvatec.farmuser.databinding;

import com.alvatec.farmuser.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

public class FragmentFarmingTypeBindingImpl extends FragmentFarmingTypeBinding implements com.alvatec.farmuser.listener.PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // view8 has no expression bound to it, so it is mapped by id into slot 8 of the bindings
        // array, where the constructor passes it to the parent as the plain View field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view8, 8);
    }

    /**
     * The four click listeners are created once in the constructor and attached in the first
     * executeBindings; the ids 1 to 4 they are built with match the case labels in onItemClick.
     */
    @Nullable
    private final android.view.View.OnClickListener callback4;
    @Nullable
    private final android.view.View.OnClickListener callback2;
    @Nullable
    private final android.view.View.OnClickListener callback3;
    @Nullable
    private final android.view.View.OnClickListener callback1;
    /**
     * Two-way path for the name field: it reads the current text of inputEdit and stores it into
     * viewModel.name, doing nothing when the view model or its name LiveData is null. The store
     * fires the observer, so bit 0x2 is set and executeBindings writes the same text back;
     * TextViewBindingAdapter.setText skips a write whose content is unchanged, which stops this
     * from looping.
     */
    private InverseBindingListener nameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // text of input, written back to viewModel.name
            String outTypeId = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputEdit);
            // viewModel.name
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
            // viewModel
            com.alvatec.farmuser.data.viewmodel.mission.FarmingTypeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // read viewModel.name
                viewModelName = viewModel.getName();
                if (viewModelName != null) {
                    // new value of above, outTypeId
                    viewModelName.setValue(outTypeId);
                }

            }

        }
    };
    /* flag mapping
        flag 0 (0x1L): viewModel.showMulSubmit
        flag 1 (0x2L): viewModel.name
        flag 2 (0x4L): viewModel.showAdd
        flag 3 (0x8L): viewModel.select
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): TapTwo
        flag 6 (0x40L): TapOne
        flag 7 (0x80L): TapThree
        flag 8 (0x100L): invalidate all
        flag 9 (0x200L), flag 10 (0x400L): text chosen by viewModel.select
    flag mapping end*/
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * mapBindings fills a 9-slot array: slot 0 is the root layout, slots 1 to 7 are the views the
     * constructor clears tags on, and slot 8 is view8.
     */
    public FragmentFarmingTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentFarmingTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed to the parent is the number of observed local fields, matching the LiveData
        // slots 0 to 3 used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 4
                , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.view.View) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
        );
        // The tags were only needed to find the views while mapping, so they are cleared once the
        // fields are assigned.
        this.inputEdit.setTag(null);
        this.clearButton.setTag(null);
        this.searchButton.setTag(null);
        this.listView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.emptyText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        callback4 = new com.alvatec.farmuser.listener.PositionClickListener(this, 4);
        callback2 = new com.alvatec.farmuser.listener.PositionClickListener(this, 2);
        callback3 = new com.alvatec.farmuser.listener.PositionClickListener(this, 3);
        callback1 = new com.alvatec.farmuser.listener.PositionClickListener(this, 1);
        // Replaces the starting all-ones flag value with only the invalidate-all bit and requests
        // a rebind, so the first executeBindings reads every LiveData and attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough because 0x100 is part of every mask
            // executeBindings tests, so it alone forces every section to run.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the Tap bits 0x20 to 0x80 that
            // executeBindings never tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The ids 56, 100, 9 and 101 route to the four setters; any other id leaves state
        // untouched and returns false, so the caller learns the variable was not accepted.
        if (56 == variableId) {
            setViewModel((com.alvatec.farmuser.data.viewmodel.mission.FarmingTypeViewModel) variable);
        } else if (100 == variableId) {
            setTapThree((com.alvatec.farmuser.data.Tap) variable);
        } else if (9 == variableId) {
            setTapOne((com.alvatec.farmuser.data.Tap) variable);
        } else if (101 == variableId) {
            setTapTwo((com.alvatec.farmuser.data.Tap) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.alvatec.farmuser.data.viewmodel.mission.FarmingTypeViewModel viewModel) {
        // Bit 0x10 is part of all four LiveData masks, so a new view model makes every LiveData be
        // reread and re-registered on the next pass.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setTapThree(@Nullable com.alvatec.farmuser.data.Tap TapThree) {
        // executeBindings never tests the Tap bits; onItemClick reads mTapThree at click time, so
        // the new handler takes effect from the next click without any view update.
        this.mTapThree = TapThree;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public void setTapOne(@Nullable com.alvatec.farmuser.data.Tap TapOne) {
        // Like the other Tap setters, this changes no view; the new mTapOne is read when the clear
        // button is clicked.
        this.mTapOne = TapOne;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setTapTwo(@Nullable com.alvatec.farmuser.data.Tap TapTwo) {
        this.mTapTwo = TapTwo;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is showMulSubmit, 1
        // name, 2 showAdd and 3 select; an unknown slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelShowMulSubmit((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelShowAdd((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelSelect((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelShowMulSubmit(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowMulSubmit, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, marks the bit; returning true
        // tells the parent that a rebind is needed. The three handlers below follow the same rule
        // with their own bits.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowAdd(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowAdd, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSelect(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSelect, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock, so a change that arrives
        // during this pass sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelShowMulSubmitGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowMulSubmit = null;
        java.lang.Boolean viewModelShowAddGetValue = null;
        java.lang.String viewModelSelectText = null;
        com.alvatec.farmuser.data.viewmodel.mission.FarmingTypeViewModel viewModel = mViewModel;
        java.lang.String viewModelNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowAdd = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSelect = null;
        java.lang.Boolean viewModelSelectGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;

        // 0x11f covers the four LiveData bits, the view model bit and invalidate-all; if only Tap
        // bits are set, nothing is read here.
        if ((dirtyFlags & 0x11fL) != 0) {


            // Each group runs when its own bit, the view model bit or invalidate-all is set. For
            // example, a name change alone gives dirtyFlags 0x2: 0x2 & 0x111 is 0, so
            // showMulSubmit is skipped, while 0x2 & 0x112 is 0x2, so only the name is reread.
            if ((dirtyFlags & 0x111L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showMulSubmit
                    viewModelShowMulSubmit = viewModel.getShowMulSubmit();
                }
                // Called even with null, so that whatever was observed in slot 0 before is dropped
                // and a new LiveData, if any, is observed instead.
                updateLiveDataRegistration(0, viewModelShowMulSubmit);


                if (viewModelShowMulSubmit != null) {
                    // read viewModel.showMulSubmit.getValue()
                    viewModelShowMulSubmitGetValue = viewModelShowMulSubmit.getValue();
                }
            }
            if ((dirtyFlags & 0x112L) != 0) {

                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
                updateLiveDataRegistration(1, viewModelName);


                if (viewModelName != null) {
                    // read viewModel.name.getValue()
                    viewModelNameGetValue = viewModelName.getValue();
                }
            }
            if ((dirtyFlags & 0x114L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showAdd
                    viewModelShowAdd = viewModel.getShowAdd();
                }
                updateLiveDataRegistration(2, viewModelShowAdd);


                if (viewModelShowAdd != null) {
                    // read viewModel.showAdd.getValue()
                    viewModelShowAddGetValue = viewModelShowAdd.getValue();
                }
            }
            if ((dirtyFlags & 0x118L) != 0) {

                if (viewModel != null) {
                    // read viewModel.select
                    viewModelSelect = viewModel.getSelect();
                }
                updateLiveDataRegistration(3, viewModelSelect);


                if (viewModelSelect != null) {
                    // read viewModel.select.getValue()
                    viewModelSelectGetValue = viewModelSelect.getValue();
                }

                boolean viewModelSelectKeyBoolean = false;
                // safeUnbox turns a null value into false. This covers a missing view model, a
                // missing LiveData or a missing value, and in each case the title then shows the
                // select-all string.
                viewModelSelectKeyBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelectGetValue);
                if ((dirtyFlags & 0x118L) != 0) {
                    if (viewModelSelectKeyBoolean) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // text resource picked by viewModel.select
                viewModelSelectText = titleText.getResources().getString(viewModelSelectKeyBoolean ? R.string.farming_type_deselect_all : R.string.farming_type_select_all);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x112L) != 0) {

            // Runs only when the name bit or invalidate-all is set, so changes to the other
            // LiveData never rewrite the input field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEdit, viewModelNameGetValue);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // Listeners are attached only when bit 0x100 is set. They read state when an event
            // fires, so later variable changes need no reattaching. clearButton gets id 1,
            // searchButton 2, emptyText 3 and subtitleText 4.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, nameListener);
            this.clearButton.setOnClickListener(callback1);
            this.searchButton.setOnClickListener(callback2);
            this.subtitleText.setOnClickListener(callback4);
            this.emptyText.setOnClickListener(callback3);
        }
        if ((dirtyFlags & 0x118L) != 0) {

            // The raw select value, which may be null, goes to the hide and show helpers together
            // with the title text, so inputEdit, listView and subtitleText all follow the same
            // flag.
            com.alvatec.farmuser.data.ViewbindingKt.hide(this.inputEdit, viewModelSelectGetValue, null);
            com.alvatec.farmuser.data.ViewbindingKt.show(this.listView, viewModelSelectGetValue, null);
            com.alvatec.farmuser.data.ViewbindingKt.hide(this.subtitleText, viewModelSelectGetValue, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelSelectText);
        }
        if ((dirtyFlags & 0x114L) != 0) {

            // showAdd drives searchButton here and showMulSubmit drives emptyText below; each
            // value is passed through as a Boolean that may be null.
            com.alvatec.farmuser.data.ViewbindingKt.show(this.searchButton, viewModelShowAddGetValue, null);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            com.alvatec.farmuser.data.ViewbindingKt.show(this.emptyText, viewModelShowMulSubmitGetValue, null);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.alvatec.farmuser.data.viewmodel.mission.FarmingTypeViewModel viewModel = mViewModel;
        // TapTwo != null
        boolean TapTwoJavaLangObjectNull = false;
        // TapTwo
        com.alvatec.farmuser.data.Tap TapTwo = mTapTwo;
        // TapThree != null
        boolean TapThreeJavaLangObjectNull = false;
        // TapThree
        com.alvatec.farmuser.data.Tap TapThree = mTapThree;
        // TapOne
        com.alvatec.farmuser.data.Tap TapOne = mTapOne;
        // TapOne != null
        boolean TapOneJavaLangObjectNull = false;


        // sourceId is the id the listener was built with. Ids 1, 3 and 4 call onTap on TapOne,
        // TapTwo and TapThree, and id 2 calls switchToAdd on the view model. Each call is skipped
        // when its target is null, and an unknown id does nothing.
        switch (sourceId) {
            case 1: {

                TapOneJavaLangObjectNull = (TapOne) != (null);
                if (TapOneJavaLangObjectNull) {


                    TapOne.onTap();
                }
                break;
            }
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.switchToAdd();
                }
                break;
            }
            case 3: {

                TapTwoJavaLangObjectNull = (TapTwo) != (null);
                if (TapTwoJavaLangObjectNull) {


                    TapTwo.onTap();
                }
                break;
            }
            case 4: {

                TapThreeJavaLangObjectNull = (TapThree) != (null);
                if (TapThreeJavaLangObjectNull) {


                    TapThree.onTap();
                }
                break;
            }
        }
    }
}
