/*
 * Lists device handling log entries, passing each entry's content, creation time and user name to
 * its row. The header has two states, selected by emptyMode. showEmptyState clears a_3, sets the
 * flag and refreshes, so the header shows the progress indicator. The next call to l0 resets the
 * flag before handing on the data, so the header returns to the done state with the gray hook
 * icon.
 */
package com.alvatec.farmuser.ui.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.alvatec.farmuser.R;
import com.alvatec.farmuser.bean.NBIDeviceHandlerLogBean;
import com.alvatec.farmuser.ui.base.BaseListAdapter;

import java.util.List;

import xyz.zpayh.adapter.c;

public class DeviceHandlerLogAdapter extends BaseListAdapter<NBIDeviceHandlerLogBean.LogBean> {

    /**
     * True only between a showEmptyState call and the next l0 call; setupHeader reads it.
     */
    private boolean emptyMode = false;

    @Override
    public int c0(int viewType) {
        return R.layout.item_device_handler_log;
    }

    @Override
    public void setupFooter(c holder, int position) {

    }

    @Override
    public void H(c holder, NBIDeviceHandlerLogBean.LogBean data, int position) {
        holder.i(R.id.content, data.content);
        holder.i(R.id.log_time, data.created);
        holder.i(R.id.user, data.user_name);
    }

    @Override
    public void setupHeader(c holder) {
        // In empty mode super.setupHeader is skipped, so only these two views are set.
        if (emptyMode) {
            holder.k(R.id.device_status_progress, View.VISIBLE);
            holder.k(R.id.deleted_done, View.GONE);
        } else {
            super.setupHeader(holder);

            holder.k(R.id.device_status_progress, View.GONE);
            holder.k(R.id.deleted_done, View.VISIBLE);

            holder.k(R.id.nav, View.GONE);

            holder.f(R.id.deleted_icon, R.drawable.ic_hook_gray);
        }
    }

    @Override
    public void l0(@Nullable List<? extends NBIDeviceHandlerLogBean.LogBean> data) {
        emptyMode = false;
        super.l0(data);
    }

    public void showEmptyState() {
        if (a_3 != null) {
            a_3.clear();
        }
        emptyMode = true;
        notifyDataSetChanged();
    }
}
