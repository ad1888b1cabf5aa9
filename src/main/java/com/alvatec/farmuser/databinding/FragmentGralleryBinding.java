/*
 * Abstract base for a data binding that stores three views which a subclass constructor looks up
 * from the inflated layout. The fields are public final, so callers read them directly.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Exposes the list, its swipe refresh wrapper and the top bar. It declares no bindable values.
 */
public abstract class FragmentGralleryBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    public final com.qmuiteam.qmui.widget.QMUITopBar topBar;



    protected FragmentGralleryBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView list
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , com.qmuiteam.qmui.widget.QMUITopBar topBar
    ) {
        // _localFieldCount sizes the base class's observer slots; FragmentGralleryBindingImpl
        // passes 0 because it watches no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.topBar = topBar;
    }
}
