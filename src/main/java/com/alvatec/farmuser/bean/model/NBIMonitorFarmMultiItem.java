package com.alvatec.farmuser.bean.model;

import android.widget.ImageView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.alvatec.farmuser.AppUtils;
import com.alvatec.farmuser.NBIApplication;
import com.alvatec.farmuser.R;
import com.alvatec.farmuser.bean.NBIMonitorFarmBean;
import com.alvatec.farmuser.toolkit.ImageLoader;

import xyz.zpayh.adapter.c;
import xyz.zpayh.adapter.e_2;

public class NBIMonitorFarmMultiItem extends e_2<NBIMonitorFarmBean.GreenhouseInfo> {

    public NBIMonitorFarmMultiItem(NBIMonitorFarmBean.GreenhouseInfo data) {
        super(R.layout.item_monitor_farm, data);
    }

    /**
     * Joins crops with commas, e.g. ["a","b"] gives "a,b" inside add_planting_info; when
     * ObjectUtils.isEmpty(strings) is true, farming_spacing_text is used instead.
     */
    private String getFarmingCount(String[] strings) {
        if (ObjectUtils.isEmpty(strings)) {
            return getString(R.string.farming_spacing_text);
        }
        StringBuilder sb = new StringBuilder();
        for (String str : strings) {
            sb.append(str).append(",");
        }
        // Removes the comma added after the last entry.
        sb.deleteCharAt(sb.length() - 1);
        return getString(R.string.add_planting_info, sb.toString());
    }

    /**
     * Resolves strings through the application context, so no view context is needed.
     */
    private String getString(int id, Object... objects) {
        return NBIApplication.getContext().getString(id, objects);
    }



    @Override
    public void convert(c adapterHelper) {
        adapterHelper.i(R.id.tv_green_house_name, mData.name);
        adapterHelper.i(R.id.tv_farming, getFarmingCount(mData.crop_list));
        adapterHelper.i(R.id.tv_device_count, getString(R.string.device_count_text, mData.device_count));
        // The alarm count shows "0" when StringUtils.isEmpty(device_alarm) is true or the value is already "0".
        adapterHelper.i(R.id.tv_device_alarm, StringUtils.isEmpty(mData.device_alarm) || "0".equals(mData.device_alarm) ? getString(R.string.alarm_device_text, "0") : getString(R.string.alarm_device_text, mData.device_alarm));
        // The area is put into sheet_m2 and then split back into a number and a unit by AppUtils.
        double area = AppUtils.parseWeight(getString(R.string.sheet_m2, mData.area));
        String unit = AppUtils.getWeightUnitText(getString(R.string.sheet_m2, mData.area));
        // Values below 1 in the hundredth unit are multiplied by 100 before formatting, e.g. 0.25
        // prints as 25.00 followed by the unit; other values keep two decimals.
        adapterHelper.i(R.id.tv_area, getString(R.string.area_text, String.format("%.2f%s", area < 1 && unit.equals(getString(R.string.weight_unit_g)) ? area * 100 : area , unit)));
        // The same default avatar is passed for both placeholder arguments.
        ImageLoader.getInstance().loadWithPlaceholders((ImageView) adapterHelper.c(R.id.image), mData.getCrop_url(), AppUtils.getDefaultAvatarRes(adapterHelper.itemView.getContext()), AppUtils.getDefaultAvatarRes(adapterHelper.itemView.getContext()));
    }
}
