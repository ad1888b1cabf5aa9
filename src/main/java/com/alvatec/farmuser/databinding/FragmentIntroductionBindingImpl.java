/*
 * Data-binding implementation for the introduction layout. It locates the root, a title text view
 * through its binding tag and twenty id-mapped views, and hands them positionally to the abstract
 * binding. A single click listener on the title text forwards to the current Tap. invalidateAll in
 * the constructor sets the full-rebind bit, so the first executeBindings attaches that listener.
 * setTap sets a separate bit that no pass tests, because onItemClick reads the tap field when the
 * click happens.
 */
package com.alvatec.farmuser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvatec.farmuser.R;

public class FragmentIntroductionBindingImpl extends FragmentIntroductionBinding implements com.alvatec.farmuser.listener.PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;

    @Nullable
    private final View.OnClickListener callback;

    /**
     * Starts with every bit set. The constructor's invalidateAll overwrites it before any pass
     * runs.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        // Ids map to slots 2 to 21. Slot 1 is the title text found by its binding tag, and slot 0
        // is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 2);
        sViewsWithIds.put(R.id.tapDetailImage, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.title2, 5);
        sViewsWithIds.put(com.yalantis.ucrop.R.id.scrollView, 6);
        sViewsWithIds.put(R.id.tapDetailBtn1, 7);
        sViewsWithIds.put(R.id.tapDetailDesc1, 8);
        sViewsWithIds.put(R.id.tapDetailVal1, 9);
        sViewsWithIds.put(R.id.tapDetailBtn2, 10);
        sViewsWithIds.put(R.id.tapDetailDesc2, 11);
        sViewsWithIds.put(R.id.tapDetailVal2, 12);
        sViewsWithIds.put(R.id.tapDetailBtn3, 13);
        sViewsWithIds.put(R.id.tapDetailDesc3, 14);
        sViewsWithIds.put(R.id.tapDetailVal3, 15);
        sViewsWithIds.put(R.id.tapDetailBtn4, 16);
        sViewsWithIds.put(R.id.tapDetailDesc4, 17);
        sViewsWithIds.put(R.id.tapDetailVal4, 18);
        sViewsWithIds.put(R.id.tapDetailBtn5, 19);
        sViewsWithIds.put(R.id.tapDetailDesc5, 20);
        sViewsWithIds.put(R.id.tapDetailVal5, 21);
    }

    public FragmentIntroductionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-two slots cover indices 0 to 21.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private FragmentIntroductionBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Slots match superclass parameters by position, not by name. For example, bindings[9],
        // the view mapped from tapDetailVal1, goes to the parameter named title, and bindings[5],
        // from title2, goes to baseInfo.
        super(_bindingComponent, _root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[18], (android.widget.TextView) bindings[21]
                , (android.widget.ScrollView) bindings[6], (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[17], (android.widget.TextView) bindings[20]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3], (com.qmuiteam.qmui.widget.QMUITopBar) bindings[2]
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[7], (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[10]
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[13], (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[16]
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[19]);
        // Clears the tags that mapBindings used to identify these views.
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(_root);
        // Source id 1 is the only one created, so onItemClick does not branch on it.
        this.callback = new com.alvatec.farmuser.listener.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 21 matches the one setTap notifies. Any other id returns false.
        if (21 == variableId) {
            setTap((com.alvatec.farmuser.data.Tap) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setTap(@Nullable com.alvatec.farmuser.data.Tap Tap) {
        this.tap = Tap;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings. The new tap takes effect on the next
            // click without a rebind.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter running mid-pass marks the next pass
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: after construction the flags are 0x2, so the listener is attached. After setTap
        // alone they are 0x1, and 0x1 & 0x2 is zero, so nothing is redone.
        if ((dirtyFlags & 0x2L) != 0) {
            this.titleText.setOnClickListener(this.callback);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // The tap is read once into a local, so a concurrent setTap cannot null it between the
        // check and the call. A null tap makes the click do nothing.
        com.alvatec.farmuser.data.Tap tap = this.tap;
        boolean tapNonNull = (tap != null);
        // tap != null
        if (tapNonNull) {
            // tap.onTap()
            tap.onTap();
        }
    }
}
