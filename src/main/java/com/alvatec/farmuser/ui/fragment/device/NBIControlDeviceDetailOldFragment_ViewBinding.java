package com.alvatec.farmuser.ui.fragment.device;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.b;
import butterknife.internal.c;

import com.alvatec.farmuser.R;
import com.alvatec.farmuser.widget.NBITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Assigns the old detail fragment's view fields by id and connects the helper button to
 * onClickBtn.
 */
public class NBIControlDeviceDetailOldFragment_ViewBinding implements Unbinder {

    @UiThread
    public NBIControlDeviceDetailOldFragment_ViewBinding(NBIControlDeviceDetailOldFragment target, View source) {
        target.mTopBar = c.c(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
        target.mClBaseInfo = c.c(source, R.id.cl_base_info, "field 'mClBaseInfo'", ConstraintLayout.class);
        target.mTvDeviceName = c.c(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
        target.mTvStatus = c.c(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mTvElectric = c.c(source, R.id.tv_electric, "field 'mTvElectric'", TextView.class);
        target.mTvDataFlow = c.c(source, R.id.tv_data_flow, "field 'mTvDataFlow'", TextView.class);
        target.mTvDeviceNumber = c.c(source, R.id.tv_device_number, "field 'mTvDeviceNumber'", TextView.class);
        target.mTabSegment = c.c(source, R.id.tab_segment, "field 'mTabSegment'", NBITabSegment.class);
        target.mLlEmptyView = c.c(source, R.id.tv_empty_layout, "field 'mLlEmptyView'", ConstraintLayout.class);
        target.mRecyclerView = c.c(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);

        // The helper button is looked up but not kept in a field. Its only use is to pass clicks
        // on to target.onClickBtn, so the button must stay in the layout for that handler to be
        // reached.
        c.b(source, R.id.btn_helper, "method 'onClickBtn'")
                .setOnClickListener(new b() {
                    @Override
                    public void a(View clickedView) {
                        target.onClickBtn(clickedView);
                    }
                });
    }
}
