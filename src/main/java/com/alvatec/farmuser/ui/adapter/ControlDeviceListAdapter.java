/*
 * Lists control devices in item_control_device rows and passes each device's name and physical
 * serial number to the row holder. H places the first row 16 dp from the top and the last row 32
 * dp from the bottom. setupHeader gives the header holder the control-device title and nav string
 * resources.
 */
package com.alvatec.farmuser.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatec.farmuser.R;
import com.alvatec.farmuser.bean.NBIControlDeviceListBean;
import com.alvatec.farmuser.ui.base.BaseListAdapter;

import xyz.zpayh.adapter.c;

public class ControlDeviceListAdapter extends BaseListAdapter<NBIControlDeviceListBean> {
    @Override
    public int c0(int viewType) {
        return R.layout.item_control_device;
    }

    @Override
    public void setupFooter(c holder, int position) {

    }

    @Override
    public void H(c holder, NBIControlDeviceListBean data, int position) {
        // Both branches assign a margin because holders are reused; without the reset, a row that
        // was once first or last would keep its extra space.
        if (position == 0) {
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).topMargin = dpToPx(16);
        } else {
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).topMargin = 0;
        }

        if (position == getItemCount() - 1) {
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).bottomMargin = dpToPx(32);
        } else {
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).bottomMargin = 0;
        }

        holder.i(R.id.device_name, data.name);

        holder.i(R.id.device_sn, data.physical_sn);
    }

    @Override
    public void setupHeader(c holder) {
        super.setupHeader(holder);

        holder.h(R.id.title, R.string.nav_title_control_devices);
        holder.h(R.id.nav, R.string.control_device_list_nav);
    }
}
