package com.alvatec.farmuser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatec.farmuser.R;
import com.alvatec.farmuser.data.Tap;
import com.alvatec.farmuser.listener.PositionClickListener;

/**
 * Item row: mTitle is shown in titleText, and a click on imageView calls mTap. Dirty bits: 1 mTap, 2
 * mTitle, 4 full rebind.
 */
public class FragmentSelectCommonBindingImpl extends FragmentSelectCommonBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // mdSpace and more are found by id in slots 3 and 4. imageView and titleText in slots 1
        // and 2 are found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mdSpace, 3);
        sViewsWithIds.put(R.id.more, 4);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback4;
    private long mDirtyFlags = -1L;

    public FragmentSelectCommonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentSelectCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed LiveData slots. mTitle and mTap are plain fields, so onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (RecyclerView) bindings[4]
                , (View) bindings[3]
                , (TextView) bindings[2]
        );
        this.imageView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback4 = new PositionClickListener(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids must match those sent by notifyPropertyChanged in setTap and setTitle. Other ids
        // return false.
        if (9 == variableId) {
            setTap((Tap) variable);
        } else if (108 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTap(@Nullable Tap mTap) {
        this.mTap = mTap;
        synchronized (this) {
            // Bit 1 is in no mask in executeBindings. setTap only queues a pass that changes
            // nothing, because the mTap is read on click.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String mTitle) {
        this.mTitle = mTitle;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String titleGet = mTitle;
        // The click listener is attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.imageView.setOnClickListener(mCallback4);
        }
        // 0x6 = 4 + 2: the text is set on a full rebind or after setTitle. A null mTitle is passed
        // through as null.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleGet);
        }
    }
// Listener Stub Implementations

    @Override
    public final void onItemClick(int position, View v) {
// localize variables for thread safety
        // mTap != null
        boolean tapJavaLangObjectNull = false;
        // mTap
        Tap mTap = this.mTap;


        // The local copy keeps a mTap cleared after the check from being called through null.
        tapJavaLangObjectNull = (mTap) != (null);
        if (tapJavaLangObjectNull) {


            mTap.onTap();
        }
    }
}
