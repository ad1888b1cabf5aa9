/*
 * Pages BoardTab entries into spaced rows showing the name, a formatted chart count and the
 * comment, with two clickable actions per row and a placeholder that hides its description when
 * the list is empty.
 */
package com.alvatec.farmuser.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.melsalin.adapter.PagingAdapter
import cn.melsalin.adapter.ItemViewHolder
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.BoardTab
import com.alvatec.farmuser.data.dp2px

class MyBoardAdapter : PagingAdapter<BoardTab>() {

    override fun getItemLayoutRes(position: Int): Int = R.layout.listitem_my_board

    override fun onBindItem(holder: ItemViewHolder, data: BoardTab, position: Int) {
        (holder.itemView.layoutParams as RecyclerView.LayoutParams).let {
            // Row 0 gets 16dp above and the others 8dp; the row where position equals itemCount -
            // 1 (e.g. 4 of 5) gets 24dp below, and every other row is reset to 0 because holders
            // are reused.
            it.topMargin = dp2px(if (position == 0) 16 else 8)
            it.bottomMargin = if (position == itemCount - 1) dp2px(24) else 0
            holder.itemView.layoutParams = it
        }

        // A null name or comment shows as empty text rather than leaving the previous row's text
        // in a reused view.
        holder.setText(R.id.cycle_name, data.name ?: "")
        holder.updateText(R.id.cycle_count) {
            it.text = it.context.getString(R.string.tab_num, data.chart_num)
        }
        holder.setText(R.id.graph_name, data.comment ?: "")
    }

    override fun onViewHolderCreated(holder: ItemViewHolder, position: Int) {
        super.onViewHolderCreated(holder, position)
        holder.setClickable(R.id.action_one)
        holder.setClickable(R.id.action_two)
    }

    override fun onBindPlaceHolder(holder: ItemViewHolder) {
        holder.setImageResource(R.id.icon, R.drawable.page_empty_mission_graph)
        holder.setTextRes(R.id.title, R.string.tv_empty_board)
        holder.setVisibility(R.id.description, View.GONE)
    }
}
