/*
 * Declares the view fields and five bindable variables for a screen layout, and
 * FragmentSelectPlot2BindingImpl fills the views from its bindings array and implements each
 * setter. A setter stores into the protected field, sets one dirty bit and requests a rebind.
 * executeBindings then reads the fields into the views, and onItemClick reads the two Tap fields
 * only when a click arrives.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.alvatec.farmuser.data.Tap;

/**
 * Base for a list screen with a header switch. It has five bindable values and six stored views.
 */
public abstract class FragmentSelectPlot2Binding extends androidx.databinding.ViewDataBinding {

    /**
     * Invoked by onItemClick for callback id 1, the icon click.
     */
    @Bindable
    protected Tap mItemTap;
    /**
     * Invoked by onItemClick for callback id 2, the title click.
     */
    @Bindable
    protected Tap mHeaderTap;
    /**
     * The checked and enabled states are boxed Booleans, so either may be null.
     */
    @Bindable
    protected Boolean mSwitchChecked;
    /**
     * Set as the text of tvHint on a rebind.
     */
    @Bindable
    protected String mSubtitle;
    /**
     * Unboxed with null as false and applied as the toggle's checked state.
     */
    @Bindable
    protected Boolean mEnabled;


    /**
     * Gets the icon click listener on each full pass.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView17;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat toggle;
    /**
     * Takes its text from mSubtitle, and mSwitchChecked is passed to hide for it.
     */
    @NonNull
    public final android.widget.TextView tvHint;
    @NonNull
    public final android.widget.TextView tvSubtitle;
    @NonNull
    public final android.widget.TextView tvTitle;



    /**
     * rootLayout and the plain view argument are not stored. The other six views are kept as
     * fields.
     */
    protected FragmentSelectPlot2Binding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.appcompat.widget.AppCompatImageView imageView17
        , androidx.recyclerview.widget.RecyclerView list
        , androidx.appcompat.widget.SwitchCompat toggle
        , android.view.View view
        , android.widget.TextView tvHint
        , android.widget.TextView tvSubtitle
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView17 = imageView17;
        this.list = list;
        this.toggle = toggle;
        this.tvHint = tvHint;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }
    /**
     * Each setter marks its own dirty bit (0x1 to 0x10), so only the views that depend on that
     * value are rebound on the next pass.
     */
    public abstract  void setItemTap(@Nullable Tap ItemTap);
    @Nullable public Tap getItemTap() { return mItemTap; }

    public abstract  void setHeaderTap(@Nullable Tap HeaderTap);
    @Nullable public Tap getHeaderTap() { return mHeaderTap; }

    public abstract  void setSwitchChecked(@Nullable Boolean SwitchChecked);
    /**
     * Each getter returns null until its setter is called.
     */
    public Boolean getSwitchChecked() { return mSwitchChecked; }

    public abstract  void setSubtitle(@Nullable String Subtitle);
    public String getSubtitle() { return mSubtitle; }

    public abstract  void setEnabled(@Nullable Boolean Enabled);
    @Nullable public Boolean getEnabled() { return mEnabled; }
}
