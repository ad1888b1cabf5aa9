/*
 * Binds each NBIMissionDetailBean to a mission card showing the leader photo and name, the
 * greenhouse/pipe position, the farming action, the finish time, a finished marker and a read or
 * unread badge. Only the first row gets a 16dp top margin.
 */
package com.alvatec.farmuser.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.alvatec.farmuser.AppUtils;
import com.alvatec.farmuser.R;
import com.alvatec.farmuser.bean.NBIMissionDetailBean;
import com.alvatec.farmuser.toolkit.ImageLoader;
import com.alvatec.farmuser.ui.base.BaseItemAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class MissionDetailAdapter extends BaseItemAdapter<NBIMissionDetailBean> {


    public MissionDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int type) {
        return R.layout.item_mission_info;
    }

    @Override
    protected void onBindItem(BaseItemAdapter<NBIMissionDetailBean>.ViewHolder holder, int pos) {
        NBIMissionDetailBean bean = getItem(pos);
        holder.addOnClickListener(R.id.container);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        lp.topMargin = pos == 0 ? QMUIDisplayHelper.dp2px(context, 16) : 0;
        ImageLoader.getInstance().loadWithPlaceholder((ImageView) holder.getView(R.id.item_mission_head), bean.getLeader_url());
        holder.setText(R.id.item_mission_aliases, bean.getLeader_name());
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) holder.getView(R.id.time).getLayoutParams();
        // Drops the time view's 8dp left gap when the leader name is empty, so the time is not
        // indented after a blank name.
        rlp.leftMargin = StringUtils.isEmpty(bean.getLeader_name()) ? 0 : QMUIDisplayHelper.dp2px(context, 8);
        holder.setText(R.id.item_mission_position, AppUtils.joinWithSlash(bean.getGreen_house_name(), bean.getPipe_name()));
        // The date view shows the finished text only for finished missions and is blank otherwise,
        // while the time view carries finish_time.
        holder.setText(R.id.item_mission_date, bean.isFinished() ? context.getString(R.string.common_finished) : "");
        holder.setText(R.id.item_mission_action, bean.getFarming_name());
        holder.setText(R.id.time, bean.getFinish_time());
        AppCompatTextView tv_read = (AppCompatTextView) holder.getView(R.id.item_mission_read);
        // Only the exact string "0" counts as unread; any other value, including null, gets the
        // read background, colour and text.
        if ("0".equals(bean.getRead())) {
            tv_read.setBackgroundResource(R.drawable.radius3_fff1e1_bg);
            tv_read.setTextColor(ContextCompat.getColor(context, R.color.fe9700));
            tv_read.setText(R.string.mission_unreadd);
        } else {
            tv_read.setBackgroundResource(R.drawable.radius3_f0fae7_bg);
            tv_read.setTextColor(ContextCompat.getColor(context, R.color.f5db49));
            tv_read.setText(R.string.mission_readd);
        }
    }

}
