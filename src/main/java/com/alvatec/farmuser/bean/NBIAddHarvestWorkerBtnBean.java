package com.alvatec.farmuser.bean;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.alvatec.farmuser.widget.NBICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

import xyz.zpayh.adapter.c;
import xyz.zpayh.adapter.l;

/**
 * Same as NBIAddHarvestPlotBtnBean apart from the label string. Both use the form row layout and
 * clear its chevron and detail.
 */
public class NBIAddHarvestWorkerBtnBean implements l {
    @Override
    public int getLayoutRes() {
        return 2131493150;
    }

    @Override
    public int getSpanSize() {
        return 4;
    }

    @Override
    public void convert(c holder) {
        Context context = holder.itemView.getContext();
        NBICommonListItemView civ = (NBICommonListItemView) holder.c(2131296930);
        civ.setImageDrawable(ContextCompat.getDrawable(context, 2131623988));
        civ.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_NONE);
        civ.setText(context.getResources().getString(2131755818));
        civ.getTextView().setTextColor(ContextCompat.getColor(context, 2131099688));
        civ.setDetailText(null);
    }
}
