/*
 * Binds the set-password layout. It finds the views through a fixed id-to-slot table, attaches one
 * click listener to the submit button on the first binding pass, and forwards each click to
 * whatever tap handler is current. setTap stores the handler, marks its dirty bit and schedules a
 * rebind. executeBindings clears the pending bits under the object lock and acts only on the
 * full-invalidate bit. Because onItemClick reads mTap when the click happens, a handler set after
 * binding still receives clicks.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvatec.farmuser.R;

public class FragmentSetPasswordBindingImpl extends FragmentSetPasswordBinding implements com.alvatec.farmuser.listener.PositionClickListener.ItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to slots in the array that mapBindings fills, for views that carry
        // no binding expression of their own.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 2);
        sViewsWithIds.put(R.id.confirmPasswordInput, 3);
        sViewsWithIds.put(R.id.submitButton, 4);
        sViewsWithIds.put(R.id.passwordInput, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public FragmentSetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the root plus the views listed in the id table, and the resolved array
        // feeds the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.alvatec.farmuser.widget.NBIInputView) bindings[5]
            , (com.alvatec.farmuser.widget.NBIInputView) bindings[3]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find the view.
        this.mboundView0.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.alvatec.farmuser.listener.PositionClickListener(this, 1);
        // Must run after the listener is created. The first pass then sees the full-invalidate bit
        // 0x4 and attaches the listener to the submit button, and the listener passes source id 1
        // back to onItemClick.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (56 == variableId) {
            setViewModel((com.alvatec.farmuser.data.viewmodel.login.SetPasswordViewModel) variable);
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
    public void setViewModel(@Nullable com.alvatec.farmuser.data.viewmodel.login.SetPasswordViewModel ViewModel) {
    }
    @Override
    public void setTap(@Nullable com.alvatec.farmuser.data.Tap Tap) {
        this.mTap = Tap;
        synchronized(this) {
            // Bit 0x2 only forces a rebind, because executeBindings has no branch that tests it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags under the lock means bits set by another thread during
            // the pass survive for the next pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.submitButton.setOnClickListener(mCallback6);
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
        flag 1 (0x2L): tap
        flag 2 (0x4L): null
    flag mapping end*/
}
