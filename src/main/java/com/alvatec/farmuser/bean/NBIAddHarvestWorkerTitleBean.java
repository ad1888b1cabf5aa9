/*
 * Binds a title row that names a plot in item_title and sets the harvest_workers_title label.
 */
package com.alvatec.farmuser.bean;

import com.alvatec.farmuser.R;
import android.os.Parcelable;

import xyz.zpayh.adapter.c;
import xyz.zpayh.adapter.l;

public class NBIAddHarvestWorkerTitleBean implements l {
    /**
     * NBIGreenBean or NBIGreenBean.NBIGreenPipeBean yields a title; null or any other type leaves
     * it empty.
     */
    public Parcelable plot;

    public NBIAddHarvestWorkerTitleBean(Parcelable plot) {
        this.plot = plot;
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
        String title = "";
        if (plot != null) {
            if (plot instanceof NBIGreenBean) {
                title = ((NBIGreenBean) plot).getGreen_house_name();
            } else if (plot instanceof NBIGreenBean.NBIGreenPipeBean) {
                // Joins parent and pipe names, e.g. "House 1 - Pipe 3", the same text
                // NBIAddHarvestBean shows for TYPE_PLOT.
                title = ((NBIGreenBean.NBIGreenPipeBean) plot).getParent_name() + " - " + ((NBIGreenBean.NBIGreenPipeBean) plot).getPipe_name();
            }
        }
        holder.i(R.id.item_title, title);
        holder.h(R.id.title_label, R.string.harvest_workers_title);
    }
}
