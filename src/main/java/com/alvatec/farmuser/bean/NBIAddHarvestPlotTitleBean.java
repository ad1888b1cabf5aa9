/*
 * Binds a title row that puts the harvest_item_volume label in title_label and empties item_title.
 */
package com.alvatec.farmuser.bean;

import com.alvatec.farmuser.R;
import xyz.zpayh.adapter.c;
import xyz.zpayh.adapter.l;

public class NBIAddHarvestPlotTitleBean implements l {
    public NBIMissionInfoBean.NBIWorkerBean leader;

    public NBIAddHarvestPlotTitleBean(NBIMissionInfoBean.NBIWorkerBean leader) {
        this.leader = leader;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_harvest_title;
    }

    @Override
    public int getSpanSize() {
        return 4;
    }

    @Override
    public void convert(c holder) {
        holder.h(R.id.title_label, R.string.harvest_item_volume);
        // The empty string clears a title left by NBIAddHarvestWorkerTitleBean, which shares this
        // layout.
        holder.i(R.id.item_title, "");
    }
}
