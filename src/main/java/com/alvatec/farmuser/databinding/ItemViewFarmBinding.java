/*
 * Holds the title text, container layout and subtitle text of a farm row, plus the bindable title,
 * subtitle, count and enabled values the subclass reads when rebinding. The constructor forwards
 * component, root and local field count to ViewDataBinding and stores the views.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemViewFarmBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView subtitleText;
    @Bindable
    protected String firstText;
    @Bindable
    protected String secondText;
    @Bindable
    protected Integer count;
    @Bindable
    protected Boolean enabled;

    protected ItemViewFarmBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, LinearLayout layout, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.container = layout;
        this.subtitleText = subtitleText;
    }
}
