/*
 * Abstract binding for the repository goods-list screen. The subclass constructor sets the two
 * lists, the swipe wrapper, the search input and the top bar once, as public final fields. The
 * bindable view-model field is read by the implementation's text listener and bind pass, and this
 * class exposes it through a plain getter.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvatec.farmuser.data.viewmodel.repository.RepositoryViewModel;
import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class FragmentGoodsListForRepositoryBinding extends ViewDataBinding {
    /**
     * The field is protected so the implementation's inverse listener and executeBindings can read
     * it directly. In the shown code it is assigned only through setRepositoryViewModel.
     */
    @Bindable protected RepositoryViewModel mRepositoryViewModel;
    @NonNull
    public final RecyclerView resultList;
    @NonNull
    public final SwipeRefreshLayout swipeWrapper;
    @NonNull
    public final RecyclerView secondaryList;
    @NonNull
    public final AppCompatEditText searchInput;
    @NonNull
    public final QMUITopBar topBar;


    protected FragmentGoodsListForRepositoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView resultList, SwipeRefreshLayout swipeWrapper
        , RecyclerView secondaryList, AppCompatEditText searchInput
        , RelativeLayout title, QMUITopBar topBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.resultList = resultList;
        this.swipeWrapper = swipeWrapper;
        this.secondaryList = secondaryList;
        this.searchInput = searchInput;
        this.topBar = topBar;
    }

    /**
     * The implementation stores the model, marks dirty bit 0x2 and requests a rebind. Null is
     * accepted and clears the search text on the next bind.
     */
    public abstract void setRepositoryViewModel(@Nullable RepositoryViewModel RepositoryViewModel);
    public RepositoryViewModel getRepositoryViewModel() { return mRepositoryViewModel; }
}
