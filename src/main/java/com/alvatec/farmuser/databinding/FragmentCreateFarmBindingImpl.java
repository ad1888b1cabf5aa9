/*
 * Binds a form layout to a view model that holds three string LiveData values, and to three Tap
 * click actions. Setters and LiveData callbacks only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and updates only the
 * views whose bits are set. The name input is two-way: typed text flows back into the view model
 * through nameListener. Clicks on three views reach onItemClick, which picks a Tap by id.
 */
package com.alvatec.farmuser.databinding;

import com.alvatec.farmuser.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Implements ItemClickCallback so this binding can be handed as the callback to the three
 * PositionClickListener objects built in the constructor.
 */
public class FragmentCreateFarmBindingImpl extends FragmentCreateFarmBinding implements com.alvatec.farmuser.listener.PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These are slots in the array that mapBindings fills: the id-only views take 7 to 12,
        // slot 0 is the root FrameLayout, and slots 1 to 6 hold the other views passed to the base
        // class, giving the 13 slots requested below.
        sViewsWithIds.put(R.id.topBar, 7);
        sViewsWithIds.put(R.id.headerLayout, 8);
        sViewsWithIds.put(R.id.tipText, 9);
        sViewsWithIds.put(R.id.hintText, 10);
        sViewsWithIds.put(R.id.labelText, 11);
        sViewsWithIds.put(R.id.arrowIcon, 12);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * This is the reverse half of the two-way name binding, attached as the text watcher's inverse
     * listener. On each text change it writes the input's current string into viewModel.name. If
     * the view model or its name LiveData is null, the typed text is dropped.
     */
    private androidx.databinding.InverseBindingListener nameListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name.value
            java.lang.String nameValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(FragmentCreateFarmBindingImpl.this.searchInput);
            // viewModel
            com.alvatec.farmuser.data.viewmodel.farm.FarmViewModel viewModel = FragmentCreateFarmBindingImpl.this.mFarmViewModel;
            // viewModel.name != null
            boolean viewModelNameJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.name
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNameValue = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelNameValue = viewModel.getName();

                viewModelNameJavaLangObjectNull = (viewModelNameValue) != (null);
                if (viewModelNameJavaLangObjectNull) {

                    // setValue must run on the main thread. If this binding is observing name, the
                    // change reaches onNameChanged, sets bit 0x1, and schedules a pass that sets
                    // the input's text again.
                    viewModelNameValue.setValue(((java.lang.String) (nameValue)));
                }
            }
        }
    };
    // value Ids
    private static final int OBJ_VIEW_MODEL_NAME = 0;
    /**
     * With OBJ_VIEW_MODEL_NAME, ids 0 to 2 index the three LiveData registrations, matching the
     * local field count of 3 given to the base constructor.
     */
    private static final int OBJ_VIEW_MODEL_TOWN = 1;
    private static final int OBJ_VIEW_MODEL_COUNTRY = 2;
    // dirty flags: 0x1 name, 0x2 town, 0x4 country, 0x8 view model, 0x10-0x40 taps, 0x80 full rebind
    private long mDirtyFlags = -1L;

    public FragmentCreateFarmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentCreateFarmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view argument is cast from its mapped slot, so these slot numbers must stay aligned
        // with the id table and the layout's tags.
        super(bindingComponent, root, 3
                , (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[11], (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[6]
                , (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[10], (androidx.appcompat.widget.AppCompatEditText) bindings[1]
                , (android.widget.TextView) bindings[9], (androidx.appcompat.widget.AppCompatImageView) bindings[12], (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[2], (android.widget.RelativeLayout) bindings[8], (com.qmuiteam.qmui.widget.QMUITopBar) bindings[7]
        );
        // Clearing the tags removes the binding markers that mapBindings has already used to fill
        // the slots.
        this.titleText.setTag(null);
        this.actionButton.setTag(null);
        this.subtitleText.setTag(null);
        this.searchInput.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.headerLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackTap = new com.alvatec.farmuser.listener.PositionClickListener(this, 3);
        mCallbackSecond = new com.alvatec.farmuser.listener.PositionClickListener(this, 2);
        mCallbackThird = new com.alvatec.farmuser.listener.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs the flags. 0x80 alone is enough because every mask in
            // executeBindings contains it, and it is the only bit that attaches the click and text
            // listeners.
            mDirtyFlags = 0x80L;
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
        // Each known variable id routes the untyped value to its setter with a cast, so a value of
        // the wrong type throws ClassCastException. An unknown id returns false and changes
        // nothing.
        if (56 == variableId) {
            setFarmViewModel((com.alvatec.farmuser.data.viewmodel.farm.FarmViewModel) variable);
        } else if (6 == variableId) {
            setTapFarm((com.alvatec.farmuser.data.Tap) variable);
        } else if (24 == variableId) {
            setTapHarvest((com.alvatec.farmuser.data.Tap) variable);
        } else if (20 == variableId) {
            setTapPlant((com.alvatec.farmuser.data.Tap) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFarmViewModel(@Nullable com.alvatec.farmuser.data.viewmodel.farm.FarmViewModel viewModel) {
        this.mFarmViewModel = viewModel;
        synchronized (this) {
            // 0x8 is in the name, town and country masks, so a new view model, or null, makes the
            // next pass re-read and re-register all three LiveData values and reset all three
            // texts.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setTapFarm(@Nullable com.alvatec.farmuser.data.Tap tapFarm) {
        this.mTapFarm = tapFarm;
        synchronized (this) {
            // Worked example: a pass with only 0x10 set matches none of the masks in
            // executeBindings and just clears the flags. The new Tap takes effect because
            // onItemClick reads mTapFarm at click time.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setTapHarvest(@Nullable com.alvatec.farmuser.data.Tap tapHarvest) {
        this.mTapHarvest = tapHarvest;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setTapPlant(@Nullable com.alvatec.farmuser.data.Tap tapPlant) {
        this.mTapPlant = tapPlant;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field id. A true result marks the binding dirty so the base class
        // requests a rebind; false ignores the change.
        switch (localFieldId) {
            case OBJ_VIEW_MODEL_NAME:
                return onNameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case OBJ_VIEW_MODEL_TOWN:
                return onTownChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case OBJ_VIEW_MODEL_COUNTRY:
                return onCountryChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onNameChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNameObj, int fieldId) {
        // Only field id 0, the whole-value change a LiveData observer reports, sets the bit; any
        // other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onTownChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTownObj, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onCountryChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCountryObj, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means changes that arrive during this pass set fresh
        // bits and trigger another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alvatec.farmuser.data.viewmodel.farm.FarmViewModel viewModel = this.mFarmViewModel;
        java.lang.String viewModelNameValue = null;
        java.lang.String viewModelTownValue = null;
        java.lang.String viewModelCountryValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTown = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCountry = null;

        // 0x8f is 0x80 | 0x8 | 0x4 | 0x2 | 0x1: a full rebind, a view model change or any value
        // change needs at least one LiveData read.
        if ((dirtyFlags & 0x8fL) != 0) {
            // 0x89 covers full rebind, view model or name. For example, a name change alone (0x1)
            // passes here but fails 0x8a and 0x8c, so town and country are neither read nor set.
            if ((dirtyFlags & 0x89L) != 0) {

                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
                // This runs even when viewModelName is null, so a removed view model also drops
                // the old observer, and a different LiveData instance replaces the previous
                // registration.
                updateLiveDataRegistration(OBJ_VIEW_MODEL_NAME, viewModelName);

                if (viewModelName != null) {
                    // read viewModel.name.getValue()
                    viewModelNameValue = viewModelName.getValue();
                }
            }
            if ((dirtyFlags & 0x8aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.town
                    viewModelTown = viewModel.getTown();
                }
                updateLiveDataRegistration(OBJ_VIEW_MODEL_TOWN, viewModelTown);

                if (viewModelTown != null) {
                    // read viewModel.town.getValue()
                    viewModelTownValue = viewModelTown.getValue();
                }
            }
            if ((dirtyFlags & 0x8cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.country
                    viewModelCountry = viewModel.getCountry();
                }
                updateLiveDataRegistration(OBJ_VIEW_MODEL_COUNTRY, viewModelCountry);

                if (viewModelCountry != null) {
                    // read viewModel.country.getValue()
                    viewModelCountryValue = viewModelCountry.getValue();
                }
            }
        }
        // Views are updated only after all reads. Each update reuses its value's mask, so
        // titleText shows town and subtitleText shows country.
        if ((dirtyFlags & 0x8aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTownValue);
        }
        // Listeners are attached only on a full rebind, since the three PositionClickListener
        // objects and nameListener never change after construction.
        if ((dirtyFlags & 0x80L) != 0) {

            this.actionButton.setOnClickListener(mCallbackTap);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameListener);
            this.contentLayout.setOnClickListener(mCallbackSecond);
            this.headerLayout.setOnClickListener(mCallbackThird);
        }
        if ((dirtyFlags & 0x8cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelCountryValue);
        }
        // The input is written only when name bits are set, so a town or country change never
        // overwrites what the user is typing.
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, viewModelNameValue);
        }
    }
    // callbacks
    private android.view.View.OnClickListener mCallbackThird;
    private android.view.View.OnClickListener mCallbackSecond;
    private android.view.View.OnClickListener mCallbackTap;
    // listener methods
    @Override
    public final void onItemClick(int id, android.view.View view) {
        // localize variables for thread safety
        // tapHarvest != null
        boolean tapHarvestJavaLangObjectNull = false;
        // tapHarvest
        com.alvatec.farmuser.data.Tap tapHarvest = null;
        // tapFarm != null
        boolean tapFarmJavaLangObjectNull = false;
        // tapFarm
        com.alvatec.farmuser.data.Tap tapFarm = null;
        // tapPlant != null
        boolean tapPlantJavaLangObjectNull = false;
        // tapPlant
        com.alvatec.farmuser.data.Tap tapPlant = null;

        // Each case reads its Tap field at click time and does nothing if it is null; ids other
        // than 1 to 3 match no case and are ignored.
        switch(id) {
            case 1: {
                // tapPlant
                tapPlant = this.mTapPlant;

                // tapPlant != null
                tapPlantJavaLangObjectNull = (tapPlant) != (null);
                if (tapPlantJavaLangObjectNull) {

                    // tapPlant.onTap()
                    tapPlant.onTap();
                }
                break;
            }
            case 2: {
                // tapFarm
                tapFarm = this.mTapFarm;

                // tapFarm != null
                tapFarmJavaLangObjectNull = (tapFarm) != (null);
                if (tapFarmJavaLangObjectNull) {

                    // tapFarm.onTap()
                    tapFarm.onTap();
                }
                break;
            }
            case 3: {
                // tapHarvest
                tapHarvest = this.mTapHarvest;

                // tapHarvest != null
                tapHarvestJavaLangObjectNull = (tapHarvest) != (null);
                if (tapHarvestJavaLangObjectNull) {

                    // tapHarvest.onTap()
                    tapHarvest.onTap();
                }
                break;
            }
        }
    }
}
