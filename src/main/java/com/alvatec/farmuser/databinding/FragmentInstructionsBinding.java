/*
 * Holds the recycler view and top bar of the instructions layout, which a subclass locates in the
 * inflated hierarchy and passes in. There are no bindable variables, so nothing here schedules
 * rebinds.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class FragmentInstructionsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final QMUITopBar topBar;

    protected FragmentInstructionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView, QMUITopBar topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.topBar = topBar;
    }
}
