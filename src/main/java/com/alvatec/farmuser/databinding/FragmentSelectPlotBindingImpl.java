/*
 * Binds a layout's icon, two text views and a list to four settable values, and sends taps on the
 * icon and the second text view to two Tap callbacks. Setters store the value, set a bit in
 * mDirtyFlags and request a rebind. executeBindings takes and clears the bits under the lock and
 * updates the views whose masks match. The constructor ends with invalidateAll so the first pass
 * attaches both click listeners. Taps reach onItemClick with the id each PositionClickListener was
 * built with, and the current Tap field runs if it is not null.
 */
package com.alvatec.farmuser.databinding;

import com.alvatec.farmuser.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.alvatec.farmuser.listener.PositionClickListener;

public class FragmentSelectPlotBindingImpl extends FragmentSelectPlotBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four ids with no binding expressions fill slots 4 to 7. Slot 0 is the root, and slots 1
        // to 3 hold the three views this class binds.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view2, 4);
        sViewsWithIds.put(R.id.view8, 5);
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.listView, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener tapCallback2;
    @Nullable
    private final android.view.View.OnClickListener tapCallback1;

    // One bit per variable that needs rebinding; 0x10 forces a full rebind
    private long mDirtyFlags = -1L;
    public FragmentSelectPlotBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View root) {
        // Eight slots are needed: the root, three bound views and the four id-mapped views.
        this(_bindingComponent, root, mapBindings(_bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSelectPlotBindingImpl(DataBindingComponent _bindingComponent, View root, Object[] bindings){
        super(_bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // The tags on the bound views and the root are cleared now that each one is held in a
        // field.
        this.iconView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondTextView.setTag(null);
        this.firstTextView.setTag(null);
        setRootTag(root);
        // listeners
        tapCallback2 = new PositionClickListener(this, 2);
        tapCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left by a setter or invalidateAll keeps this true until executeBindings
            // zeroes the flags.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 replaces all other bits. Every mask in executeBindings contains it, so a
                // single pass redoes all views.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Ids outside these four return false and leave every field untouched. A value of the
            // wrong type fails its cast.
            if (40 == variableId) {
                setChecked((java.lang.Boolean) variable);
            }
            else if (107 == variableId) {
                setText((java.lang.String) variable);
            }
            else if (9 == variableId) {
                setPrimaryTap((com.alvatec.farmuser.data.Tap) variable);
            }
            else if (100 == variableId) {
                setSecondaryTap((com.alvatec.farmuser.data.Tap) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setChecked(@Nullable java.lang.Boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    @Override
    public void setPrimaryTap(@Nullable com.alvatec.farmuser.data.Tap PrimaryTap) {
        this.mPrimaryTap = PrimaryTap;
        synchronized(this) {
            // No mask tests 0x4 or 0x8, because the taps are read at tap time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setSecondaryTap(@Nullable com.alvatec.farmuser.data.Tap SecondaryTap) {
        this.mSecondaryTap = SecondaryTap;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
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
            // Reading and zeroing together under the lock keeps a concurrent setter's bit for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean checked = mChecked;
        java.lang.String text = mText;

        // Listeners are attached only on a full rebind, never from a setter.
        if ((dirtyFlags & 0x10L) != 0) {
            this.iconView.setOnClickListener(tapCallback1);
            this.secondTextView.setOnClickListener(tapCallback2);
        }
        // Example: setText sets 0x2. 0x2 & 0x12 is nonzero, so firstTextView gets the new text,
        // while 0x2 & 0x11 is zero, so hide is skipped.
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstTextView, text);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // This call uses checked, so setChecked (0x1) reruns only this call.
            com.alvatec.farmuser.data.ViewbindingKt.hide(this.firstTextView, checked, null);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        // Any id other than 1 or 2 is ignored.
        switch(position) {
            case 2: {
                // Reading the field once means the null check and onTap use the same reference. A
                // null Tap makes the tap a no-op.
                com.alvatec.farmuser.data.Tap secondaryTap = mSecondaryTap;
                if (secondaryTap != null) {
                    secondaryTap.onTap();
                }
                break;
            }
            case 1: {
                com.alvatec.farmuser.data.Tap primaryTap = mPrimaryTap;
                if (primaryTap != null) {
                    primaryTap.onTap();
                }
                break;
            }
        }
    }
}
