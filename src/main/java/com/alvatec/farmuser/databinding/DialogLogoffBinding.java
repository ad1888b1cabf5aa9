/*
 * Abstract data-binding holder for the log-off dialog that exposes three text views as public
 * final fields. A concrete subclass maps the inflated view tree and passes the views in through
 * the constructor.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class DialogLogoffBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView primary;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView secondary;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tertiary;

    /**
     * Receives six views but keeps only primary, secondary and tertiary; rootLayout, quaternary
     * and quinary are dropped once the constructor returns.
     */
    protected DialogLogoffBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView primary
        , androidx.appcompat.widget.AppCompatTextView secondary
        , androidx.cardview.widget.CardView rootLayout
        , androidx.appcompat.widget.AppCompatTextView tertiary
        , androidx.appcompat.widget.AppCompatTextView quaternary
        , androidx.appcompat.widget.AppCompatTextView quinary
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
}
