/*
 * A message or alarm record shown as a row in a multi-span list. getLayoutRes names the row
 * layout, and convert copies the time, content and title into that row.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.R

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem

data class MsgAlarm(
        var greenhouse: String?,
        var greenhouse_id: Int,
        var content: String?,
        var create_at :Long,
        var id: Int,
        var type: Int,
        var title: String?
): MultiSpanItem{
    var isToday = true

    override fun getLayoutRes(): Int
        = R.layout.item_msg_alarm

    override fun convert(holder: ItemViewHolder) {
        // The time text comes from getSimpleTime, using create_at and the Context of the row's
        // view.
        holder.setText(R.id.time, getSimpleTime(create_at, holder.itemView.context))
        holder.setText(R.id.content, content)
        // Only type 2 shows its own title, and only when that title is non-empty. Type 2 with a
        // null or "" title falls back to title_to_repository, and so does every other type.
        when(type){
            2->{
                if(title.isNullOrEmpty()){
                    holder.setTextRes(R.id.title, R.string.title_to_repository)
                }else{
                    holder.setText(R.id.title, title)
                }
            }

            else->{
                holder.setTextRes(R.id.title,  R.string.title_to_repository)
            }
        }
    }

    private val time: String
        get() = if(isToday) oneDayTime(create_at) else otherTime(create_at)
}
