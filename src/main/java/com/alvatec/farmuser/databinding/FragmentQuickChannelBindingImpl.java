/*
 * Concrete binding for the quick-channel layout that drives three text views from the view model's
 * edit LiveData and sends their clicks to three Tap variables. executeBindings reads edit,
 * registers it as observed local field 0 and passes its value to show for actionText and
 * subtitleText and to hide for titleText. A change to edit comes back through onFieldChange as
 * dirty bit 0x1 and repeats that pass. Clicks go through PositionClickListener ids 1 to 3 into
 * onItemClick, which reads the matching Tap at click time.
 */
package com.alvatec.farmuser.databinding;

import com.alvatec.farmuser.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvatec.farmuser.listener.PositionClickListener;

public class FragmentQuickChannelBindingImpl extends FragmentQuickChannelBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Layout ids take slots 4 to 6; slot 0 is the root and slots 1 to 3 hold the three text
        // views bound in code.
        sViewsWithIds.put(R.id.view, 4);
        sViewsWithIds.put(R.id.view2, 5);
        sViewsWithIds.put(R.id.listView, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentQuickChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentQuickChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, here only viewModel.edit.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.actionText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new PositionClickListener(this, 3);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit; both masks in executeBindings include it, so the
                // first pass attaches listeners and also reads edit.
                mDirtyFlags = 0x20L;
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
        // 56, 13, 50 and 72 are the generated ids of viewModel, firstTap, secondTap and thirdTap;
        // any other id returns false.
        if (56 == variableId) {
            setViewModel((com.alvatec.farmuser.data.viewmodel.quickchannel.QuickChannelViewModel) variable);
        }
        else if (13 == variableId) {
            setFirstTap((com.alvatec.farmuser.data.Tap) variable);
        }
        else if (50 == variableId) {
            setSecondTap((com.alvatec.farmuser.data.Tap) variable);
        }
        else if (72 == variableId) {
            setThirdTap((com.alvatec.farmuser.data.Tap) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.alvatec.farmuser.data.viewmodel.quickchannel.QuickChannelViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Bit 0x2 makes the next pass re-read edit from the new view model and move the LiveData
        // observation to it.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setFirstTap(@Nullable com.alvatec.farmuser.data.Tap firstTap) {
        this.mFirstTap = firstTap;
        // Bits 0x4, 0x8 and 0x10 lie outside both masks, so setting a Tap does no view work. For
        // example, setThirdTap leaves 0x10, and 0x10 & 0x23 = 0 and 0x10 & 0x20 = 0, so the pass
        // is empty and the new Tap is used on the next click.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setSecondTap(@Nullable com.alvatec.farmuser.data.Tap secondTap) {
        this.mSecondTap = secondTap;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setThirdTap(@Nullable com.alvatec.farmuser.data.Tap thirdTap) {
        this.mThirdTap = thirdTap;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEdit((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEdit(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEdit, int fieldId) {
        // fieldId 0 is the whole-value change a LiveData reports; setting 0x1 and returning true
        // requests a rebind that passes the new value to show and hide.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the same lock the setters use, so a bit set during
        // this pass waits for the next one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelGetEditGet = null;
        com.alvatec.farmuser.data.viewmodel.quickchannel.QuickChannelViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEdit = null;

        // 0x23 is 0x1 | 0x2 | 0x20: edit changed, view model replaced, or full rebind.
        if ((dirtyFlags & 0x23L) != 0) {

                if (viewModel != null) {
                    // read viewModel.edit
                    viewModelEdit = viewModel.getEdit();
                }
            // Registration runs even with a null LiveData, so replacing or clearing the view model
            // drops the old observation.
            updateLiveDataRegistration(0, viewModelEdit);


            if (viewModelEdit != null) {
                // read viewModel.edit.get()
                viewModelGetEditGet = viewModelEdit.getValue();
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {

            this.actionText.setOnClickListener(mCallback1);
            this.titleText.setOnClickListener(mCallback2);
            this.subtitleText.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // viewModelGetEditGet is null when the view model or its edit LiveData is null or
            // holds no value, and that null is passed on unchanged.
            com.alvatec.farmuser.data.ViewbindingKt.show(this.actionText, viewModelGetEditGet, null);
            com.alvatec.farmuser.data.ViewbindingKt.hide(this.titleText, viewModelGetEditGet, null);
            com.alvatec.farmuser.data.ViewbindingKt.show(this.subtitleText, viewModelGetEditGet, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int viewId, android.view.View callbackArg_0) {
        // Each case copies its Tap field to a local before the null check so the checked value is
        // the one called; a null Tap makes the click do nothing.
        switch (viewId) {

            case 1 :
            {
                // localize variables for thread safety
                com.alvatec.farmuser.data.Tap firstTap = mFirstTap;
                // mFirstTap != null
                boolean mFirstTapJavaLangObjectNull = false;


                mFirstTapJavaLangObjectNull = (firstTap) != (null);
                if (mFirstTapJavaLangObjectNull) {


                    firstTap.onTap();
                }
                break;
            }
            case 2 :
            {
                // localize variables for thread safety
                com.alvatec.farmuser.data.Tap secondTap = mSecondTap;
                // mSecondTap != null
                boolean mSecondTapJavaLangObjectNull = false;


                mSecondTapJavaLangObjectNull = (secondTap) != (null);
                if (mSecondTapJavaLangObjectNull) {


                    secondTap.onTap();
                }
                break;
            }
            case 3 :
            {
                // localize variables for thread safety
                com.alvatec.farmuser.data.Tap thirdTap = mThirdTap;
                // mThirdTap != null
                boolean mThirdTapJavaLangObjectNull = false;


                mThirdTapJavaLangObjectNull = (thirdTap) != (null);
                if (mThirdTapJavaLangObjectNull) {


                    thirdTap.onTap();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.edit
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): firstTap
        flag 3 (0x8L): secondTap
        flag 4 (0x10L): thirdTap
        flag 5 (0x20L): null
    flag mapping end*/
}
