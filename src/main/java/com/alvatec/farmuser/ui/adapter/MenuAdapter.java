/*
 * Configures a menu list. Rows built from item_menu_top get an 8dp top margin, and the holder
 * passed to B gets a fixed people icon, the home title and a hidden bell.
 */
package com.alvatec.farmuser.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatec.farmuser.NBIApplication;
import com.alvatec.farmuser.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import xyz.zpayh.adapter.c;
import xyz.zpayh.adapter.i;

public class MenuAdapter extends i {

    public MenuAdapter() {
        W(false);
        X(R.layout.item_menu_bottom);
    }

    @Override
    public void t(c holder, int type) {
        holder.e(R.id.menu_item_bg, true);
        if (type == R.layout.item_menu_top) {
            ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // The params are set back on the view so the new margin takes effect.
            lp.topMargin = QMUIDisplayHelper.dp2px(NBIApplication.getContext(), 8);
            holder.itemView.setLayoutParams(lp);
        }
    }

    @Override
    public void B(c holder) {
        holder.f(R.id.icon2, R.mipmap.ic_empty_people);
        holder.h(R.id.title, R.string.menu_home);
        holder.k(R.id.server_bell, View.GONE);
    }

}
