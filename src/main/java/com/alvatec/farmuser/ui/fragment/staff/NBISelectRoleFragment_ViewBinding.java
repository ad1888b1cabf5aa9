/*
 * Copies the fragment's top bar, swipe-refresh layout and recycler view out of the inflated view
 * into the fragment's fields, using ButterKnife's required-view lookup, which fails if an id is
 * absent or the view has another type.
 */
package com.alvatec.farmuser.ui.fragment.staff;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.farmuser.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class NBISelectRoleFragment_ViewBinding implements Unbinder {
    @UiThread
    public NBISelectRoleFragment_ViewBinding(NBISelectRoleFragment target, View view) {
        target.mTopBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    /**
     * Releases nothing, so the fragment's fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
