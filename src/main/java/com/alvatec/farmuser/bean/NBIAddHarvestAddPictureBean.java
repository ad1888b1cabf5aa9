/*
 * Describes one cell of the picture grid: its height comes from the screen width, and its
 * add_picture_icon view is shown only when isAdd is true.
 */
package com.alvatec.farmuser.bean;

import com.alvatec.farmuser.R;
import android.view.View;
import android.view.ViewGroup;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import xyz.zpayh.adapter.c;
import xyz.zpayh.adapter.l;

public class NBIAddHarvestAddPictureBean implements l {
    /**
     * True marks the cell that shows the add_picture_icon view; false passes GONE for that view to
     * holder.k, so it takes no space.
     */
    public boolean isAdd;

    public NBIAddHarvestAddPictureBean(boolean isAdd) {
        this.isAdd = isAdd;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_harvest_add_picture;
    }

    @Override
    public int getSpanSize() {
        // Span 1 here, against the 4 returned by the form rows in this package.
        return 1;
    }

    @Override
    public void convert(c holder) {

        int screenWidth = QMUIDisplayHelper.getScreenWidth(holder.itemView.getContext());
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Height is a quarter of screenWidth minus QMUIDisplayHelper.dpToPx(8). For example, 1080 gives 270 minus
        // that. Integer division drops any remainder.
        lp.height = screenWidth / 4 - QMUIDisplayHelper.dpToPx(8);
        holder.itemView.setLayoutParams(lp);

        holder.k(R.id.add_picture_icon, isAdd ? View.VISIBLE : View.GONE);
    }
}
