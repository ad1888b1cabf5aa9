/*
 * Binds a layout's header icon, title, hint text and toggle to five settable values, and sends
 * taps on the icon and title to two Tap callbacks. Each setter stores its value, sets one bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears the bits under the
 * object lock and updates only the views whose masks meet them. Taps go through two
 * PositionClickListener objects built with ids 1 and 2, the values onItemClick switches on, and
 * the current Tap field is read at tap time. The constructor has to end with invalidateAll so that
 * the first pass attaches the listeners and binds every view.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvatec.farmuser.R;

public class FragmentSelectPlot2BindingImpl extends FragmentSelectPlot2Binding implements com.alvatec.farmuser.listener.PositionClickListener.ItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // sViewsWithIds gives four layout ids slots 5 to 8 of the bindings array; mapBindings puts
        // the root in slot 0 and leaves slots 1 to 4 for the tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toggleSpace, 5);
        sViewsWithIds.put(R.id.guideline, 6);
        sViewsWithIds.put(R.id.actionGuideline, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    @Nullable
    private final android.view.View.OnClickListener mTitleClickListener;
    @Nullable
    private final android.view.View.OnClickListener mIconClickListener;

    public FragmentSelectPlot2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are allocated: the root at 0, four tagged views at 1 to 4 and the four
        // id-mapped views at 5 to 8. The private constructor then casts each slot to the type the
        // superclass expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSelectPlot2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // The tags that mapBindings used to find these views are cleared once each view is held in
        // a field.
        this.imageView17.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.toggle.setTag(null);
        this.tvTitle.setTag(null);
        this.tvHint.setTag(null);
        setRootTag(root);
        // listeners
        mTitleClickListener = new com.alvatec.farmuser.listener.PositionClickListener(this, 2);
        mIconClickListener = new com.alvatec.farmuser.listener.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any earlier bits. 0x20 alone is enough because
                // every mask tested in executeBindings contains it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll until the next executeBindings zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id routes to its typed setter. A value of the wrong type fails the cast with
        // ClassCastException, while null passes through. Unknown ids return false and change
        // nothing.
        if (40 == variableId) {
            setSwitchChecked((Boolean) variable);
        }
        else if (107 == variableId) {
            setSubtitle((String) variable);
        }
        else if (9 == variableId) {
            setItemTap((com.alvatec.farmuser.data.Tap) variable);
        }
        else if (100 == variableId) {
            setHeaderTap((com.alvatec.farmuser.data.Tap) variable);
        }
        else if (82 == variableId) {
            setEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSwitchChecked(@Nullable Boolean SwitchChecked) {
        this.mSwitchChecked = SwitchChecked;
        synchronized(this) {
            // Bit 0x1 reruns only the hide call for tvHint (mask 0x21).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            // Bit 0x2 selects only the tvHint text update (mask 0x22).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    @Override
    public void setItemTap(@Nullable com.alvatec.farmuser.data.Tap ItemTap) {
        this.mItemTap = ItemTap;
        synchronized(this) {
            // No mask in executeBindings tests 0x4 or 0x8. The Tap fields are read directly in
            // onItemClick, so these bits only keep hasPendingBindings true until the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setHeaderTap(@Nullable com.alvatec.farmuser.data.Tap HeaderTap) {
        this.mHeaderTap = HeaderTap;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            // Bit 0x10 drives the toggle's checked state (mask 0x30).
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(82);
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
            // Copying and zeroing together under the lock means a setter that runs during this
            // pass leaves fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean switchChecked = mSwitchChecked;
        java.lang.String subtitle = mSubtitle;
            boolean androidxDatabindingViewDataBindingSafeUnboxEnabled = false;
        java.lang.Boolean enabled = mEnabled;

        // safeUnbox turns a null enabled into false, so the toggle stays unchecked until enabled
        // is set to true.
        if ((dirtyFlags & 0x30L) != 0) {
                    // read enabled
                    androidxDatabindingViewDataBindingSafeUnboxEnabled = androidx.databinding.ViewDataBinding.safeUnbox(enabled);
        }

        // This runs only after invalidateAll, so the listeners are attached once; setters never
        // reattach them.
        if ((dirtyFlags & 0x20L) != 0) {
            this.imageView17.setOnClickListener(mIconClickListener);
            this.tvTitle.setOnClickListener(mTitleClickListener);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The checked state comes from enabled. switchChecked feeds only the hide call below.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggle, androidxDatabindingViewDataBindingSafeUnboxEnabled);
        }
        // Example: setSubtitle leaves 0x2, which meets 0x22 here but not 0x21 or 0x30, so only the
        // hint text is redrawn.
        if ((dirtyFlags & 0x22L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHint, subtitle);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            com.alvatec.farmuser.data.ViewbindingKt.hide(this.tvHint, switchChecked, null);
        }
    }

    @Override
    public final void onItemClick(int callbackId, android.view.View view) {
        com.alvatec.farmuser.data.Tap androidxDatabindingViewDataBindingSafeUnboxItemTap = null;
        com.alvatec.farmuser.data.Tap androidxDatabindingViewDataBindingSafeUnboxHeaderTap = null;
        java.lang.Boolean javaLangBooleanSafeUnboxHeaderTap = false;
        java.lang.Boolean javaLangBooleanSafeUnboxItemTap = false;

        // callbackId 1 belongs to the icon listener and 2 to the title listener; any other id does
        // nothing.
        switch(callbackId) {
            case 1: {
                // localize variables for thread safety
                // itemTap != null
                javaLangBooleanSafeUnboxItemTap = (mItemTap) != (null);
                // itemTap
                androidxDatabindingViewDataBindingSafeUnboxItemTap = mItemTap;


                // A null itemTap makes an icon tap a no-op. The check and the call use the same
                // local reference.
                if (javaLangBooleanSafeUnboxItemTap) {

                    androidxDatabindingViewDataBindingSafeUnboxItemTap.onTap();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // headerTap != null
                javaLangBooleanSafeUnboxHeaderTap = (mHeaderTap) != (null);
                // headerTap
                androidxDatabindingViewDataBindingSafeUnboxHeaderTap = mHeaderTap;


                // A null headerTap makes a title tap a no-op.
                if (javaLangBooleanSafeUnboxHeaderTap) {

                    androidxDatabindingViewDataBindingSafeUnboxHeaderTap.onTap();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
