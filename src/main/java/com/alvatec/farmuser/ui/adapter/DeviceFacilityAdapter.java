/*
 * Renders facility rows with 16 dp side margins, a name, an on/off switch, an icon chosen by type
 * and a progress indicator. Which controls appear depends on two permission checks against Cache
 * and on whether the row is waiting for a response. The constructor enables the footer and uses
 * empty_layout for the header, and setupHeader hides the header's nav.
 */
package com.alvatec.farmuser.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatec.farmuser.R;
import com.alvatec.farmuser.bean.NBIDeviceFacilityBean;
import com.alvatec.farmuser.data.Auth;
import com.alvatec.farmuser.data.Cache;
import com.alvatec.farmuser.ui.base.BaseListAdapter;

import xyz.zpayh.adapter.c;

public class DeviceFacilityAdapter extends BaseListAdapter<NBIDeviceFacilityBean> {
    public DeviceFacilityAdapter() {
        setFooterEnabled(true);
        setHeaderLayoutRes(R.layout.empty_layout);
    }

    @Override
    public int c0(int viewType) {
        return R.layout.item_device_facility;
    }

    @Override
    public void setupFooter(c holder, int position) {

    }

    @Override
    public void H(c holder, NBIDeviceFacilityBean data, int position) {
        ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).leftMargin = dpToPx(16);
        ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).rightMargin = dpToPx(16);

        holder.i(R.id.facility_name, data.name);

        // status
        ((SwitchCompat) (holder.c(R.id.status))).setChecked(data.isOpen);

        // Type "1" takes the filled icon; any other type, null included, takes the hollow one.
        holder.f(R.id.device_icon, "1".equals(data.type) ? R.drawable.ic_more_medium :
                R.drawable.ic_more_medium_hollow);

        // The permission check below sets status visibility again, and keeps it hidden while
        // waiting.
        holder.k(R.id.status, !data.isWaitingResponse ? View.VISIBLE : View.GONE);
        // While a row waits, the progress indicator takes the switch's place.
        holder.k(R.id.device_status_progress, data.isWaitingResponse ? View.VISIBLE : View.GONE);

        holder.e(R.id.status, true);
        holder.e(R.id.more, true);

        // The more control is visible only to users who hold the edit-device permission.
        holder.k(R.id.more, Cache.INSTANCE.hasAuth(Auth.Companion.getAUTH_REPOSITORY_EDIT_DEVICE())
                ? View.VISIBLE : View.GONE);
        holder.k(R.id.status, !data.isWaitingResponse
                && Cache.INSTANCE.hasAuth(Auth.Companion.getAUTH_IRRIGATE_CONTROL())
                ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setupHeader(c holder) {
        super.setupHeader(holder);

        holder.k(R.id.nav, View.GONE);
    }
}
