/*
 * Declares the binding for a green-selection screen that keeps five views: an action button, a
 * tips text, a list, a pull-to-refresh container and a top bar. It also holds two bindable
 * variables, a SelectGreenViewModel and a Tap. FragmentSelectGreenBindingImpl implements the
 * setters: each stores the value, marks it dirty and requests a rebind. Its executeBindings copies
 * the view model's tips into tipsText, and a click on actionButton runs the Tap.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvatec.farmuser.data.Tap;
import com.alvatec.farmuser.data.viewmodel.mission.SelectGreenViewModel;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class FragmentSelectGreenBinding extends ViewDataBinding {

    @NonNull
    public final QMUIAlphaButton actionButton;

    @NonNull
    public final AppCompatTextView tipsText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final QMUITopBar topBar;

    /**
     * These variable fields have no m prefix, and the Impl reads and writes them directly as
     * this.viewModel and this.tap.
     */
    @Bindable
    protected SelectGreenViewModel viewModel;

    @Bindable
    protected Tap tap;

    protected FragmentSelectGreenBinding(Object _bindingComponent, View _root, int _localFieldCount, QMUIAlphaButton actionButton,
                                 View actionDesc, AppCompatTextView tipsText, AppCompatTextView tips, RecyclerView recyclerView,
                                 SwipeRefreshLayout refreshLayout, QMUITopBar topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.tipsText = tipsText;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.topBar = topBar;
    }

    public abstract void setViewModel(@Nullable SelectGreenViewModel viewModel);
    @Nullable public SelectGreenViewModel getViewModel() { return viewModel; }

    public abstract void setTap(@Nullable Tap tap);
    @Nullable public Tap getTap() { return tap; }

}
