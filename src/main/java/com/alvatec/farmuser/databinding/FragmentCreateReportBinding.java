/*
 * Abstract data-binding class for a report-creation screen: it holds three view references and a
 * bindable Tap variable, and leaves the binding of that variable to a subclass through setTap.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatec.farmuser.data.Tap;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class FragmentCreateReportBinding extends ViewDataBinding {
    /**
     * The view fields are final and are set once in the constructor, so a binding never swaps its
     * views.
     */
    @NonNull
    public final QMUIAlphaTextView titleText;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final QMUITopBar topBar;
    @Bindable
    protected Tap tap;

    /**
     * The argument order must match the casts in FragmentCreateReportBindingImpl: title, then list, then
     * top bar.
     */
    protected FragmentCreateReportBinding(Object _bindingComponent, View _root, int _localFieldCount, QMUIAlphaTextView titleText, RecyclerView listView, QMUITopBar topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.listView = listView;
        this.topBar = topBar;
    }

    /**
     * Abstract, so how tap is stored and pushed into the views is left to the concrete subclass.
     */
    public abstract void setTap(@Nullable Tap tap);
}
