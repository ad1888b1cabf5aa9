/*
 * Lists irrigation control log entries in item_irrigation_log rows, passing each entry's creation
 * time and content to its row; the footer setup is empty.
 */
package com.alvatec.farmuser.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatec.farmuser.R;
import com.alvatec.farmuser.bean.NBIIrrigationControlLog;
import com.alvatec.farmuser.ui.base.BaseListAdapter;

import xyz.zpayh.adapter.c;

public class IrrigationLogAdapter extends BaseListAdapter<NBIIrrigationControlLog.LogBean> {
    @Override
    public int c0(int viewType) {
        return R.layout.item_irrigation_log;
    }

    @Override
    public void setupFooter(c holder, int position) {

    }

    @Override
    public void H(c holder, NBIIrrigationControlLog.LogBean data, int position) {
        // Only the first row gets a 16 dp top margin. The reset to 0 on other rows matters because
        // row views are reused.
        if (position == 0) {
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).topMargin = dpToPx(16);
        } else {
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).topMargin = 0;
        }

        holder.i(R.id.timer, data.created_at);
        holder.i(R.id.content, data.content);
    }
}
