/*
 * Lists countries and their mobile code titles in item_territory rows; the constructor turns the
 * header off. H gives the first row a 16 dp top margin. It uses a top-border background for the
 * position equal to Z().size() - 1 and a bottom-border background for every other row.
 * setupHeader, when it runs, sets the title text and hides the nav.
 */
package com.alvatec.farmuser.ui.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatec.farmuser.NBIApplication;
import com.alvatec.farmuser.R;
import com.alvatec.farmuser.bean.NBICountryBean;
import com.alvatec.farmuser.ui.base.BaseListAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import xyz.zpayh.adapter.c;

public class CountryAdapter extends BaseListAdapter<NBICountryBean> {
    public CountryAdapter() {
        setHeaderEnabled(false);
    }

    @Override
    public int c0(int viewType) {
        return R.layout.item_territory;
    }

    @Override
    public void setupFooter(c holder, int position) {

    }

    @Override
    public void H(c holder, NBICountryBean data, int position) {
        ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).topMargin = position == 0 ? QMUIDisplayHelper.dp2px
                (NBIApplication.getContext(), 16) : 0;
        holder.itemView.setBackground(position == Z().size() - 1 ?
                ContextCompat.getDrawable(NBIApplication.getContext(), R.drawable.bg_top_border) :
                ContextCompat.getDrawable(NBIApplication.getContext(), R.drawable.bg_btm_border));
        // Setting the same params object back makes the view apply the margin that was changed in
        // place above.
        holder.itemView.setLayoutParams(holder.itemView.getLayoutParams());

        holder.e(R.id.country_flag, true);

        holder.i(R.id.country_name, data.name);
        holder.i(R.id.country_mobile, data.mobileTitle);
    }

    @Override
    public void setupHeader(c holder) {
        super.setupHeader(holder);

        holder.i(R.id.title, getString(R.string.nav_title_international_country_code));
        holder.k(R.id.nav, View.GONE);
    }
}
