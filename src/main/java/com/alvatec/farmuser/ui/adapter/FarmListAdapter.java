/*
 * Binds each NBIManageFarmBean to a farm card showing name, owner, crop label and area. It sets
 * the card's top margin to 16dp on the first row and 8dp on the rest, and zeroes its bottom
 * margin, because RecyclerView reuses bound views and would otherwise keep earlier values.
 */
package com.alvatec.farmuser.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.alvatec.farmuser.AppUtils;
import com.alvatec.farmuser.R;
import com.alvatec.farmuser.bean.NBIManageFarmBean;
import com.alvatec.farmuser.ui.base.BaseItemAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class FarmListAdapter extends BaseItemAdapter<NBIManageFarmBean> {

    public FarmListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int type) {
        return R.layout.item_farm_info_no_border;
    }

    @Override
    protected void onBindItem(BaseItemAdapter<NBIManageFarmBean>.ViewHolder holder, int pos) {
        NBIManageFarmBean farm = getItem(pos);
        holder.setText(R.id.item_farm_name, farm.getGreen_house_name());
        // Whether the owner row shows depends on owner_id, but its text comes from owner_name.
        if (StringUtils.isEmpty(farm.getOwner_id())) {
            holder.setVisibility(R.id.item_farm_owner, View.GONE);
        } else {
            holder.setText(R.id.item_farm_owner, farm.getOwner_name());
            holder.setVisibility(R.id.item_farm_owner, View.VISIBLE);
        }
        String cropName = null;
        // Crop label: a null or empty list shows the add-crop prompt, one crop shows its own name,
        // and two or more pass only the first name into the farm_crop format string.
        if (farm.getCrop_list() == null || farm.getCrop_list().size() == 0) {
            cropName = context.getString(R.string.manage_add_goods_crop);
        } else if (farm.getCrop_list().size() == 1) {
            cropName = farm.getCrop_list().get(0);
        } else {
            cropName = context.getString(R.string.farm_crop, farm.getCrop_list().get(0));
        }
        holder.setText(R.id.item_farm_crop, cropName);
        double areaValue = AppUtils.parseWeight(farm.getArea());
        String areaUnit = AppUtils.getWeightUnitText(farm.getArea());
        // Values below 1 in the hundredth unit are scaled by 100, e.g. 0.35 ha formats as "35.00a".
        if (areaValue < 1 && areaUnit.equals(context.getString(R.string.weight_unit_g))) {
            areaValue *= 100;
        }
        // Formats with two decimals in the default locale, e.g. a value of 12.5 gives "12.50"
        // followed by the unit text.
        String area = String.format("%.2f%s", areaValue, areaUnit);
        holder.setText(R.id.item_farm_area, area);
        ((RecyclerView.LayoutParams) holder.getView(R.id.container).getLayoutParams()).topMargin = QMUIDisplayHelper.dp2px(context, pos == 0 ? 16 : 8);
        ((RecyclerView.LayoutParams) holder.getView(R.id.container).getLayoutParams()).bottomMargin = 0;
        holder.addOnClickListener(R.id.container);
    }

}
