/*
 * Binds NBIControlDeviceDetailOldFragment's header texts, tab segment, empty panel and log list by
 * ID, and fails at bind time if any required view is absent or has another type. It also routes
 * clicks on the helper button to onClickBtn through ButterKnife's DebouncingOnClickListener, which
 * drops clicks that follow each other too closely. As a result, a quick double tap sends one form
 * or flow request instead of two.
 */
package com.alvatec.farmuser.ui.fragment.device;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatec.farmuser.R;
import com.alvatec.farmuser.widget.NBITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class NBIControlDeviceDetailOldFragment_ViewBinding implements Unbinder {

    @UiThread
    public NBIControlDeviceDetailOldFragment_ViewBinding(NBIControlDeviceDetailOldFragment target, View source) {
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
        target.mClBaseInfo = Utils.findRequiredViewAsType(source, R.id.cl_base_info, "field 'mClBaseInfo'", ConstraintLayout.class);
        target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mTvElectric = Utils.findRequiredViewAsType(source, R.id.tv_electric, "field 'mTvElectric'", TextView.class);
        target.mTvDataFlow = Utils.findRequiredViewAsType(source, R.id.tv_data_flow, "field 'mTvDataFlow'", TextView.class);
        target.mTvDeviceNumber = Utils.findRequiredViewAsType(source, R.id.tv_device_number, "field 'mTvDeviceNumber'", TextView.class);
        target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tab_segment, "field 'mTabSegment'", NBITabSegment.class);
        target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_layout, "field 'mLlEmptyView'", ConstraintLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);

        // btn_helper is looked up only to attach the listener; no fragment field holds it.
        Utils.findRequiredView(source, R.id.btn_helper, "method 'onClickBtn'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClickBtn(clickedView);
                    }
                });
    }

    @Override
    public void unbind() {
    }
}
