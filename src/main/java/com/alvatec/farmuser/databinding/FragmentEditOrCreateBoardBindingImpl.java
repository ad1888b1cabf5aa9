/*
 * Binds the edit-or-create board screen: the loading variable feeds the show call on titleText,
 * and two Tap callbacks run when titleText or subtitleText is clicked. Setters only record the
 * value, set a dirty bit and request a rebind. executeBindings applies loading and, on a full
 * rebind only, attaches the click listeners. The Taps themselves are read at click time in
 * onItemClick, not during binding, so a newly set Tap takes effect on the next click.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvatec.farmuser.R;

public class FragmentEditOrCreateBoardBindingImpl extends FragmentEditOrCreateBoardBinding implements com.alvatec.farmuser.listener.PositionClickListener.ItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3–6 are located by view id. Slots 0–2 are the root and the two tagged TextViews,
     * making the 7 slots given to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.split, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.second_text, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Built once in the constructor and never replaced, so setting them once in executeBindings is
     * enough.
     */
    @Nullable
    private final android.view.View.OnClickListener firstClickListener;
    @Nullable
    private final android.view.View.OnClickListener secondClickListener;
    /**
     * Dirty bits are 0x1 loading, 0x2 secondTap, 0x4 firstTap and 0x8 full rebind. The field
     * starts at -1, so every bit counts as pending until the first bind.
     */
    private long mDirtyFlags = -1L;

    public FragmentEditOrCreateBoardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentEditOrCreateBoardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.titleText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 are the sourceId values that onItemClick switches on.
        firstClickListener = new com.alvatec.farmuser.listener.PositionClickListener(this, 1);
        secondClickListener = new com.alvatec.farmuser.listener.PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is in both masks of executeBindings, so it rebinds loading and attaches
                // the listeners.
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
        // Each known variable id goes to its setter; any other id returns false.
        if (82 == variableId) {
            setLoading((Boolean) variable);
        }
        else if (71 == variableId) {
            setSecondTap((com.alvatec.farmuser.data.Tap) variable);
        }
        else if (12 == variableId) {
            setFirstTap((com.alvatec.farmuser.data.Tap) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(@Nullable Boolean loading) {
        this.mLoading = loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setSecondTap(@Nullable com.alvatec.farmuser.data.Tap SecondTap) {
        this.mSecondTap = SecondTap;
        synchronized(this) {
            // Bits 0x2 and 0x4 match no mask in executeBindings, so the rebind they request
            // changes no view. The new Tap is only read in onItemClick.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setFirstTap(@Nullable com.alvatec.farmuser.data.Tap FirstTap) {
        this.mFirstTap = FirstTap;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        // Read outside the lock, and a null loading is passed on unchanged.
        java.lang.Boolean loading = mLoading;

        // 0x9 is full rebind 0x8 plus loading 0x1. For example, setLoading sets 0x1, 0x1 & 0x9 is
        // nonzero, and show runs.
        if ((dirtyFlags & 0x9L) != 0) {

            com.alvatec.farmuser.data.ViewbindingKt.show(this.titleText, loading, null);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // firstText fires the second tap, secondText the first one
            this.titleText.setOnClickListener(secondClickListener);
            // subtitleText carries sourceId 1 and so runs firstTap, while titleText carries
            // sourceId 2 and runs secondTap.
            this.subtitleText.setOnClickListener(firstClickListener);
        }
    }
    @Override
    public final void onItemClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        com.alvatec.farmuser.data.Tap firstTap = mFirstTap;
        // Both Taps are copied to locals, so a setter running in between cannot change them after
        // the null check.
        com.alvatec.farmuser.data.Tap secondTap = mSecondTap;
        // firstTap != null
        boolean firstTapJavaLangObjectNull = false;
        // secondTap != null
        boolean secondTapJavaLangObjectNull = false;



        // An unknown sourceId does nothing, and a null Tap for a known id also makes the click do
        // nothing.
        switch(sourceId) {
            case 1: {
                firstTapJavaLangObjectNull = (firstTap) != (null);
                if (firstTapJavaLangObjectNull) {



                    firstTap.onTap();
                }
                break;
            }
            case 2: {
                secondTapJavaLangObjectNull = (secondTap) != (null);
                if (secondTapJavaLangObjectNull) {



                    secondTap.onTap();
                }
                break;
            }
        }
    }
}
