package com.alvatec.farmuser.bean;

import xyz.zpayh.adapter.c;
import xyz.zpayh.adapter.l;

public class NBIAddHarvestPlotTitleBean implements l {
    public NBIMissionInfoBean.NBIWorkerBean leader;

    public NBIAddHarvestPlotTitleBean(NBIMissionInfoBean.NBIWorkerBean leader) {
        this.leader = leader;
    }

    @Override
    public int getLayoutRes() {
        return 2131493152;
    }

    @Override
    public int getSpanSize() {
        return 4;
    }

    @Override
    public void convert(c holder) {
        holder.h(2131297131, 2131755614);
        // Cleared on each bind because NBIAddHarvestWorkerTitleBean uses this layout and writes a
        // plot name here.
        holder.i(2131296776, "");
    }
}
