package com.alvatec.farmuser.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.melsalin.adapter.a
import cn.melsalin.adapter.f_2
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.BoardTab
import com.alvatec.farmuser.data.dp2px

class MyBoardAdapter : a<BoardTab>() {

    override fun Y(position: Int): Int = R.layout.listitem_my_board

    override fun y(holder: f_2, data: BoardTab, position: Int) {
        (holder.itemView.layoutParams as RecyclerView.LayoutParams).let {
            // Margins are set on every bind because holders are reused. The first row gets 16dp
            // above and the others 8dp.
            it.topMargin = dp2px(if (position == 0) 16 else 8)
            // Only the row at itemCount - 1 gets 24dp below.
            it.bottomMargin = if (position == itemCount - 1) dp2px(24) else 0
            holder.itemView.layoutParams = it
        }

        // A null name shows as an empty string.
        holder.m(R.id.cycle_name, data.name ?: "")
        holder.n(R.id.cycle_count) {
            it.text = it.context.getString(R.string.tab_num, data.chart_num)
        }
        holder.m(R.id.graph_name, data.comment ?: "")
    }

    override fun w(holder: f_2, position: Int) {
        super.w(holder, position)
        holder.i(R.id.action_one)
        holder.i(R.id.action_two)
    }

    override fun z(holder: f_2) {
        holder.j(R.id.icon, R.drawable.page_empty_mission_graph)
        holder.l(R.id.title, R.string.tv_empty_board)
        holder.r(R.id.description, View.GONE)
    }
}
