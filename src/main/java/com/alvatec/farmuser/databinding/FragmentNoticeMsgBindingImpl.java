/*
 * Concrete binding for the message screen that keeps inputEdit and the view model's content
 * LiveData in step in both directions and routes the send button to the Tap. executeBindings reads
 * content, registers it as observed local field 0 and writes its value into inputEdit; when the
 * LiveData changes, onFieldChange sets a dirty bit and a rebind repeats that. In the other
 * direction a text watcher fires the inverse listener, which copies the typed text back into
 * content.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvatec.farmuser.R;

public class FragmentNoticeMsgBindingImpl extends FragmentNoticeMsgBinding implements com.alvatec.farmuser.listener.PositionClickListener.ItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Layout ids take slots 3 to 6; slot 0 is the root LinearLayout, slot 1 inputEdit and slot
        // 2 sendButton.
        sViewsWithIds.put(R.id.topBar, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.listView, 5);
        sViewsWithIds.put(R.id.bottomView, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // listeners
    private androidx.databinding.InverseBindingListener nbiSystemMsgInputviewcontentAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.content.getValue()
            // is viewModel.content.setValue(text of inputEdit)
            java.lang.String viewModelContenGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputEdit);
            // localize variables for thread safety
            // viewModel
            com.alvatec.farmuser.data.viewmodel.message.SystemMsgViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.content != null
            boolean viewModelContentJavaLangObjectNull = false;
            // viewModel.content
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelContent = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelContent = viewModel.getContent();

                viewModelContentJavaLangObjectNull = (viewModelContent) != (null);
                if (viewModelContentJavaLangObjectNull) {




                    viewModelContent.setValue(((java.lang.String) (viewModelContenGetValue)));
                }
            }
        }
    };

    public FragmentNoticeMsgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentNoticeMsgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only viewModel.content, in slot 0.
        super(bindingComponent, root, 1
            , (com.qmuiteam.qmui.alpha.QMUIAlphaButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[3]
            );
        this.sendButton.setTag(null);
        this.inputEdit.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.alvatec.farmuser.listener.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit; the mask 0xb in executeBindings includes it, so the
                // first pass also reads content and fills the text.
                mDirtyFlags = 0x8L;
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
        // 56 and 81 are the generated ids of viewModel and tap; any other id returns false.
        if (56 == variableId) {
            setViewModel((com.alvatec.farmuser.data.viewmodel.message.SystemMsgViewModel) variable);
        }
        else if (81 == variableId) {
            setTap((com.alvatec.farmuser.data.Tap) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.alvatec.farmuser.data.viewmodel.message.SystemMsgViewModel ViewModel) {
        // Bit 0x2 makes the next executeBindings re-read content from the new view model and move
        // its LiveData registration to it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setTap(@Nullable com.alvatec.farmuser.data.Tap Tap) {
        this.mTap = Tap;
        synchronized(this) {
            // Bit 0x4 is outside both masks in executeBindings, so a new Tap triggers no view
            // work; onItemClick reads it at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContent(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelContent, int fieldId) {
        // fieldId 0 is the whole-value change a LiveData reports; setting 0x1 and returning true
        // asks for a rebind that re-reads the text.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelContent = null;
        java.lang.String viewModelContentGetValue = null;
        com.alvatec.farmuser.data.viewmodel.message.SystemMsgViewModel viewModel = mViewModel;

        // 0xb is 0x1 | 0x2 | 0x8. For example, setViewModel alone leaves 0x2, which passes here
        // but fails the 0x8 test, so the text is refreshed and listeners are not re-attached.
        if ((dirtyFlags & 0xbL) != 0) {


                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.getContent();
                }
                // Called even when viewModelContent is null, so a removed view model also drops
                // the old observation.
                updateLiveDataRegistration(0, viewModelContent);


                if (viewModelContent != null) {
                    // read viewModel.content.getValue()
                    viewModelContentGetValue = viewModelContent.getValue();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.sendButton.setOnClickListener(mCallback1);
            // The watcher is attached once, on a full rebind, with only the inverse-binding slot
            // filled.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEdit, null, null, null, nbiSystemMsgInputviewcontentAttrChanged);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // TextViewBindingAdapter.setText skips the update when the text already matches, so
            // text just typed and copied into content does not reset the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEdit, viewModelContentGetValue);
        }
    }
    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        // tap
        com.alvatec.farmuser.data.Tap tap = mTap;
        // tap != null
        boolean tapJavaLangObjectNull = false;



        tapJavaLangObjectNull = (tap) != (null);
        if (tapJavaLangObjectNull) {

            tap.onTap();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.content
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): tap
        flag 3 (0x8L): null
    flag mapping end*/
}
