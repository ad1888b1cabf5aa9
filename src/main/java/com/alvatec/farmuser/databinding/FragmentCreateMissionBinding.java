/*
 * Abstract binding base for a layout with a top bar and a RecyclerView. It stores the two views
 * handed in by a subclass constructor and passes the binding component, root and observable-field
 * count to ViewDataBinding.
 */
package com.alvatec.farmuser.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCreateMissionBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.qmuiteam.qmui.widget.QMUITopBar topBar;

    protected FragmentCreateMissionBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount,
        androidx.recyclerview.widget.RecyclerView recyclerView,
        com.qmuiteam.qmui.widget.QMUITopBar topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.topBar = topBar;
    }
}
