/*
 * Abstract binding for the goods-detail screen. It holds the list and top bar that a subclass
 * passes up through the constructor, and leaves setModel for that subclass to implement.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatec.farmuser.data.viewmodel.repository.GoodsDetailViewModel;
import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class FragmentGoodsDetailBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final QMUITopBar topBar;

    /**
     * The view arguments come from the subclass's array of found views, and their order here must
     * match the subclass's casts.
     */
    protected FragmentGoodsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, QMUITopBar topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.topBar = topBar;
    }

    public abstract void setModel(@Nullable GoodsDetailViewModel model);

}
