/*
 * Binds a header layout's cover image, title and price views to a goods detail view model. It also
 * forwards cover-image taps to a tap action. Each observed value and variable owns one bit in
 * mDirtyFlags. The onChange handlers and setters set these bits, and executeBindings takes and
 * clears them under the lock, then refreshes only the views whose masks match. LiveData
 * subscriptions are renewed on each pass through updateLiveDataRegistration, so a later LiveData
 * change comes back in through onFieldChange.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alvatec.farmuser.data.ViewbindingKt;
import com.alvatec.farmuser.listener.PositionClickListener;

public class ItemGoodsDetailHeadBindingImpl extends ItemGoodsDetailHeadBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Starts with all bits set so the first hasPendingBindings is true before invalidateAll
     * narrows it to 0x20. Bits: 0x1 image, 0x2 batch, 0x4 name, 0x8 viewModel, 0x10 tap, 0x20 full
     * refresh.
     */
    private long mDirtyFlags = -1L;

    public ItemGoodsDetailHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of tagged views: bindings[0] is the root, 1 the cover image, 2 the
        // price text and 3 the title text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemGoodsDetailHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is how many LiveData fields this binding observes, matching the local field ids 0
        // to 2 used in onFieldChange.
        super(bindingComponent, root, 3
                , (android.widget.TextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        this.priceText.setTag(null);
        this.coverImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // Sets the full-refresh bit so the first executeBindings binds every view and installs the
        // click listener.
        invalidateAll();
    }

    private boolean onChangeImage(MutableLiveData<String> ImageLiveData, int fieldId) {
        // Only field id 0 marks the image bit. Returning true tells the base class a rebind is
        // needed, and any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBatch(MutableLiveData<Boolean> BatchLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeName(MutableLiveData<String> NameLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // tapAction
        com.alvatec.farmuser.data.Tap tapAction = mTapAction;
        // tapAction != null
        boolean tapActionJavaLangObjectNull = false;

        // mTapAction is read at click time, not bound in executeBindings. A tap with no action set
        // does nothing, so setTap needs no view update.
        tapActionJavaLangObjectNull = (tapAction) != (null);
        if (tapActionJavaLangObjectNull) {
            tapAction.onTap();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during binding sets
            // a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.alvatec.farmuser.data.viewmodel.repository.GoodsDetailViewModel viewModel = mViewModel;
        // viewModel.getEmpty()
        int viewModelGetEmpty = 0;
        // viewModel.image
        LiveData<java.lang.String> viewModelImage = null;
        // viewModel.isBatch()
        LiveData<java.lang.Boolean> viewModelBatch = null;
        // viewModel.name
        LiveData<java.lang.String> viewModelName = null;
        // viewModel.image.getValue()
        java.lang.String viewModelImageGetValue = null;
        // viewModelBatch.getValue()
        java.lang.Boolean viewModelBatchGetValue = null;
        // viewModelName.getValue()
        java.lang.String viewModelNameGetValue = null;

        // 0x2f covers image, batch, name, viewModel and full refresh. For example, dirtyFlags 0x8
        // after setViewModel matches all three inner masks, so image, batch and name are all
        // re-read.
        if ((dirtyFlags & 0x2fL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {
                // With a null view model, viewModelImage stays null and viewModelGetEmpty stays 0.
                // bindCenter then receives null and 0.
                if (viewModel != null) {
                    // read viewModel.image
                    viewModelImage = viewModel.getImage();
                    // read viewModel.getEmpty()
                    viewModelGetEmpty = viewModel.getEmpty();
                }
                // Registering with null drops any earlier observer for id 0. A non-null LiveData
                // is observed so its changes reach onChangeImage.
                updateLiveDataRegistration(0, viewModelImage);

                if (viewModelImage != null) {
                    // read viewModel.image.getValue()
                    viewModelImageGetValue = viewModelImage.getValue();
                }
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.isBatch()
                    viewModelBatch = viewModel.isBatch();
                }
                // Id 1 routes changes of this LiveData to onChangeBatch.
                updateLiveDataRegistration(1, viewModelBatch);

                if (viewModelBatch != null) {
                    // read viewModelBatch.getValue()
                    viewModelBatchGetValue = viewModelBatch.getValue();
                }
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getName()
                    viewModelName = viewModel.getName();
                }
                // Id 2 routes changes of this LiveData to onChangeName.
                updateLiveDataRegistration(2, viewModelName);

                if (viewModelName != null) {
                    // read viewModel.getName().getValue()
                    viewModelNameGetValue = viewModelName.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            ViewbindingKt.show(this.priceText, viewModelBatchGetValue, null);
        }
        // Only a full refresh sets the listener, because mCallback1 is final and never changes.
        if ((dirtyFlags & 0x20L) != 0) {
            this.coverImage.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            ViewbindingKt.bindCenter(this.coverImage, viewModelImageGetValue, viewModelGetEmpty);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelNameGetValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the tap bit 0x10 that no view depends on, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces any other bits. 0x20 is in every mask, so nothing is
                // skipped.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids match the first argument of each updateLiveDataRegistration call.
        switch (localFieldId) {
            case 0 :
                return onChangeImage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBatch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged. Unknown ids return
        // false so callers can tell the variable is not part of this layout.
        if (56 == variableId) {
            setViewModel((com.alvatec.farmuser.data.viewmodel.repository.GoodsDetailViewModel) variable);
        }
        else if (8 == variableId) {
            setTap((com.alvatec.farmuser.data.Tap) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTap(@Nullable com.alvatec.farmuser.data.Tap Tap) {
        mTapAction = Tap;
        synchronized(this) {
            // No mask in executeBindings includes 0x10, so this bit triggers a rebind pass but
            // changes no view.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.alvatec.farmuser.data.viewmodel.repository.GoodsDetailViewModel ViewModel) {
        mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in the image, batch and name masks, so a new view model re-reads and
            // re-registers all three LiveData values.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.image
        flag 1 (0x2L): batch
        flag 2 (0x4L): viewModel.name
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): tap
        flag 5 (0x20L): null
    flag mapping end*/
}
