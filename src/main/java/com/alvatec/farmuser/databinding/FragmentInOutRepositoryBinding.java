/*
 * Declares the views and the bindable Tap for the in/out repository layout. A subclass fills the
 * view fields through the constructor and implements setTap.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class FragmentInOutRepositoryBinding extends ViewDataBinding {

    @NonNull
    public final TextView tabView;
    @NonNull
    public final RecyclerView table;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final QMUITopBar topbar;
    // variables

    @Bindable
    protected com.alvatec.farmuser.data.Tap mTap;


    /**
     * Parameters are stored by position, so textView2 becomes tabView and tabsLayout becomes tabs.
     */
    protected FragmentInOutRepositoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView2
        , RecyclerView table
        , TabLayout tabsLayout
        , QMUITopBar topbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabView = textView2;
        this.table = table;
        this.tabs = tabsLayout;
        this.topbar = topbar;
    }
    /**
     * FragmentInOutRepositoryBindingImpl implements this by storing the value in mTap and marking
     * a dirty bit.
     */
    public abstract void setTap(@Nullable com.alvatec.farmuser.data.Tap Tap);
    /**
     * Returns whatever setTap last stored, or null before any call.
     */
    @Nullable public com.alvatec.farmuser.data.Tap getTap() { return mTap; }

}
