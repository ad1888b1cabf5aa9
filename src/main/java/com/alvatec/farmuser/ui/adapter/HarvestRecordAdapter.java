/*
 * Shows harvest records below a header_harvest_record header, with a footer that holds start date,
 * end date and level selectors. bindFooter reads the selector texts from three fields that
 * setLevel and setDateRange change, and both setters call Q() afterwards. Each record row shows
 * greenhouse and pipe, weight, level, specification, crop and at most two user names.
 */
package com.alvatec.farmuser.ui.adapter;

import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.alvatec.farmuser.R;
import com.alvatec.farmuser.bean.NBIHarvestRecordBean;
import com.alvatec.farmuser.ui.base.BaseListAdapter;

import xyz.zpayh.adapter.c;

public class HarvestRecordAdapter extends BaseListAdapter<NBIHarvestRecordBean> {
    /**
     * Starts as "-"; bindFooter shows an empty or null level as "0".
     */
    private String levelText = "-";
    private String startDate = "";
    private String endDate = "";

    public HarvestRecordAdapter() {
        setFooterEnabled(true);
        setHeaderLayoutRes(R.layout.header_harvest_record);
    }

    @Override
    public void setupFooter(c holder, int position) {
        holder.e(R.id.btn_start_date_selector, true);
        holder.e(R.id.btn_end_date_selector, true);
    }

    @Override
    public void bindFooter(c holder, int position, int cellType) {
        holder.i(R.id.btn_start_date_selector, ObjectUtils.isNotEmpty(startDate) ?
                startDate : getString(R.string.harvest_details_time_start_default));
        holder.i(R.id.btn_end_date_selector, ObjectUtils.isNotEmpty(endDate) ?
                endDate : getString(R.string.harvest_details_time_end_default));
        holder.i(R.id.btn_level_selector, TextUtils.isEmpty(levelText) ? "0" : levelText);
    }

    @Override
    public int c0(int viewType) {
        return R.layout.item_harvest_record;
    }

    @Override
    public void H(c holder, NBIHarvestRecordBean data, int position) {
        // The view with id time receives the greenhouse name and pipe name joined by "-".
        holder.i(R.id.time, data.green_house_name + "-" + data.pipe_name);

        holder.i(R.id.harvest_weight, data.amount);
        holder.i(R.id.btn_level_selector, data.crop_level_string);
        holder.i(R.id.plant_spec, data.specification_name);
        holder.i(R.id.plants_name, data.crop_name);

        // An empty or null user list shows "-". Otherwise at most two names are written, each
        // followed by " | ". For ["A","B","C"] the builder holds "A | B | ", and deleting from
        // length-3 to length-1 removes " |", leaving "A | B " before the multi-user text is
        // appended because there were more than two users.
        StringBuilder stringBuilder = new StringBuilder();
        if (ObjectUtils.isNotEmpty(data.user)) {
            boolean muti = false;
            int count = data.user.size();
            if (data.user.size() > 2) {
                muti = true;
                count = 2;
            }

            for (int i = 0; i < count; i++) {
                stringBuilder.append(data.user.get(i));
                stringBuilder.append(" | ");
            }
            stringBuilder.delete(stringBuilder.length() - 3, stringBuilder.length() - 1);
            if (muti) {
                stringBuilder.append(getString(R.string.harvest_details_multi_user_header));
            }
        } else {
            stringBuilder.append("-");
        }
        holder.i(R.id.harvest_user, stringBuilder.toString());
    }

    /**
     * Refreshes every row, so the footer with the selectors shows the new level.
     */
    public void setLevel(String level) {
        this.levelText = level;
        Q();
    }

    /**
     * Empty dates fall back to the default texts in bindFooter; every row, footer included, is
     * refreshed.
     */
    public void setDateRange(String startDateR, String endDateR) {
        this.startDate = startDateR;
        this.endDate = endDateR;
        Q();
    }
}
