/*
 * Concrete binding for the board layout that turns clicks on two views into calls on the two Tap
 * variables. The constructor collects the views into a seven-slot array and calls invalidateAll,
 * so the first executeBindings attaches both click listeners once. Each PositionClickListener is
 * built with this binding and an id, and onItemClick switches on that id, reads the current Tap
 * and runs it, so a new Tap takes effect on the next click without touching any view.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvatec.farmuser.R;

public class FragmentMyBoardListBindingImpl extends FragmentMyBoardListBinding implements com.alvatec.farmuser.listener.PositionClickListener.ItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Layout ids take slots 3 to 6; slot 0 is the root and slots 1 and 2 hold arrowIcon and
        // titleText.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tap_title, 3);
        sViewsWithIds.put(R.id.comment_text, 4);
        sViewsWithIds.put(R.id.refresh, 5);
        sViewsWithIds.put(R.id.device_list, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // Bit set of bindings that still have to be evaluated
    private long mDirtyFlags = -1L;

    public FragmentMyBoardListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentMyBoardListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow sViewsWithIds, e.g. headerLayout is slot 3 (R.id.tap_title) and footerText
        // slot 4 (R.id.comment_text).
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.titleText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.arrowIcon.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 are the cases in onItemClick: 1 for arrowIcon, 2 for titleText.
        mCallback1 = new com.alvatec.farmuser.listener.PositionClickListener(this, 1);
        mCallback2 = new com.alvatec.farmuser.listener.PositionClickListener(this, 2);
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
        // 2 and 12 are the generated ids of firstTap and secondTap; other ids return false so the
        // caller knows nothing was set.
        if (2 == variableId) {
            setFirstTap((com.alvatec.farmuser.data.Tap) variable);
        }
        else if (12 == variableId) {
            setSecondTap((com.alvatec.farmuser.data.Tap) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFirstTap(@Nullable com.alvatec.farmuser.data.Tap FirstTap) {
        this.firstTap = FirstTap;
        synchronized(this) {
            // Set under the lock executeBindings uses to read and clear the flags, so a change
            // racing a rebind is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setSecondTap(@Nullable com.alvatec.farmuser.data.Tap SecondTap) {
        this.secondTap = SecondTap;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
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
            mDirtyFlags = 0;
        }
        // Only a full rebind attaches listeners; after setFirstTap alone, 0x1 & 0x4 = 0, so no
        // view is touched.
        if ((dirtyFlags & 0x4L) != 0) {

            this.titleText.setOnClickListener(mCallback2);
            this.arrowIcon.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void onItemClick(int id, android.view.View callbackArg_0) {
        // Id 1 (arrowIcon) runs secondTap and id 2 (titleText) runs firstTap; the field is copied
        // to a local before the null check so the checked value is the one called, and a null Tap
        // makes the click do nothing.
        switch(id) {
            case 1: {
                // localize variables for thread safety
                // secondTap
                com.alvatec.farmuser.data.Tap secondTap = FragmentMyBoardListBindingImpl.this.secondTap;
                // secondTap != null
                boolean secondTapJavaLangObjectNull = false;



                secondTapJavaLangObjectNull = (((secondTap) != (null)));
                if (secondTapJavaLangObjectNull) {


                    secondTap.onTap();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // firstTap
                com.alvatec.farmuser.data.Tap firstTap = FragmentMyBoardListBindingImpl.this.firstTap;
                // firstTap != null
                boolean firstTapJavaLangObjectNull = false;



                firstTapJavaLangObjectNull = (((firstTap) != (null)));
                if (firstTapJavaLangObjectNull) {


                    firstTap.onTap();
                }
                break;
            }
        }
    }
}
