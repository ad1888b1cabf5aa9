/*
 * Item for item_chart_type that binds one NBIBoardDetailBean in convert: the title and getBgImg()
 * go to text_name and image_chart_type, while isSelected sets image_selected to VISIBLE or GONE
 * and picks bg_chart_type_selected or the chart_type_unselected color as card_view's background.
 */
package com.alvatec.farmuser.bean.model;

import android.view.View;

import com.alvatec.farmuser.R;
import com.alvatec.farmuser.bean.NBIBoardDetailBean;

import xyz.zpayh.adapter.c;
import xyz.zpayh.adapter.e_2;

public class NBIChartTypeMultiItem extends e_2<NBIBoardDetailBean> {

    public NBIChartTypeMultiItem(NBIBoardDetailBean data) {
        super(R.layout.item_chart_type, data);
    }

    @Override
    public void convert(c adapterHelper) {
        adapterHelper.i(R.id.text_name, mData.title);
        adapterHelper.f(R.id.image_chart_type, mData.getBgImg());
        adapterHelper.k(R.id.image_selected, mData.isSelected ? View.VISIBLE : View.GONE);
        adapterHelper.c(R.id.card_view).setBackgroundResource(mData.isSelected ? R.drawable.bg_chart_type_selected : R.color.chart_type_unselected);

    }
}
