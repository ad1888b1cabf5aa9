/*
 * Binds a layout with a top bar, a list and a title button, and passes clicks on that button to a
 * Tap stored in the binding. The constructor maps the views, creates one PositionClickListener and
 * calls invalidateAll. invalidateAll sets bit 0x2, so the first executeBindings attaches that
 * listener. setTapAction, reached directly or through setVariable id 100, only swaps the stored
 * Tap, and onItemClick reads it at click time.
 */
package com.alvatec.farmuser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatec.farmuser.R;
import com.alvatec.farmuser.data.Tap;
import com.alvatec.farmuser.listener.PositionClickListener;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class FragmentCreateGoodsBindingImpl extends FragmentCreateGoodsBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray idToViewMap = new SparseIntArray();

    static {
        // Only slots 2 and 3 are found through this id table. Slot 0 is the root, and slot 1, cast
        // to the title button, is not listed here.
        idToViewMap.put(R.id.list_title_bar, 2);
        idToViewMap.put(R.id.list_content_view, 3);
    }

    @NonNull
    private final ConstraintLayout constraintLayout;
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * The all-ones start value is replaced with 0x2 by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;

    public FragmentCreateGoodsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, idToViewMap));
    }

    private FragmentCreateGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, so there are no LiveData slots for onFieldChange to route.
        super(bindingComponent, root, 0, (QMUIAlphaTextView) bindings[1], (RecyclerView) bindings[3],
            (QMUITopBar) bindings[2]);
        this.titleButton.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new PositionClickListener(this, 1);
        // Runs after clickListener is assigned, because the rebind it schedules hands that
        // listener to the title button.
        invalidateAll();
    }

    /**
     * The only listener is created with position 1, so position is not checked. A click while
     * mTapAction is null does nothing.
     */
    @Override
    public final void onItemClick(int position, View v) {
        boolean tapactionjavaLangObjectNull = false;
        // tap action
        Tap mTapAction = this.mTapAction;

        tapactionjavaLangObjectNull = (mTapAction) != (null);
        if (tapactionjavaLangObjectNull) {
            mTapAction.onTap();
        }
    }

    @Override
    public void setTapAction(@Nullable Tap mTapAction) {
        this.mTapAction = mTapAction;
        // executeBindings copies and clears the flags under the same lock, so a bit set during
        // that copy is not lost.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Announces the change under 100, the same id setVariable accepts.
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the 0x2 bit set by invalidateAll attaches the listener. The 0x1 bit from
        // setTapAction never re-runs this, because onItemClick reads mTapAction when the click
        // happens, so a new action works without reattaching.
        if ((dirtyFlags & 0x2L) != 0) {
            this.titleButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit counts, including 0x1, even though that bit leads to no view change.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is dropped, which changes
                // nothing because executeBindings only acts on 0x2.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 100 is mTapAction. Other ids return false, and a value that is not a Tap throws
        // ClassCastException.
        if (100 == variableId) {
            setTapAction((Tap) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
