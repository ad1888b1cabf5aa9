/*
 * Binds the add-worker button row. It matches NBIAddHarvestPlotBtnBean except that the label is
 * harvest_add_worker.
 */
package com.alvatec.farmuser.bean;

import com.alvatec.farmuser.R;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.alvatec.farmuser.widget.NBICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

import xyz.zpayh.adapter.c;
import xyz.zpayh.adapter.l;

public class NBIAddHarvestWorkerBtnBean implements l {
    @Override
    public int getLayoutRes() {
        return R.layout.item_harvest_list_item;
    }

    @Override
    public int getSpanSize() {
        return 4;
    }

    @Override
    public void convert(c holder) {
        Context context = holder.itemView.getContext();
        NBICommonListItemView civ = (NBICommonListItemView) holder.c(R.id.common_list_item);
        civ.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_harvest_add));
        // Set each time because NBIAddHarvestBean rows in the same layout set a chevron.
        civ.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_NONE);
        civ.setText(context.getResources().getString(R.string.harvest_add_worker));
        civ.getTextView().setTextColor(ContextCompat.getColor(context, R.color.harvest_add_button_text));
        // Null clears detail text a recycled row may still carry.
        civ.setDetailText(null);
    }
}
