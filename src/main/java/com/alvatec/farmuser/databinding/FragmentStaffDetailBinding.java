/*
 * Exposes the staff detail screen's list and top bar as final fields for a subclass that finds the
 * views.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class FragmentStaffDetailBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView list;
    @NonNull
    public final QMUITopBar topbar;


    protected FragmentStaffDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , QMUITopBar topbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The constructor's recyclerView argument is kept under the field name list.
        this.list = recyclerView;
        this.topbar = topbar;
    }

}
