/*
 * Shows the farm's staff with name search and diff-based updates. setStaffs fills the private
 * cache, and filterByKeyword always filters that cache rather than the shown list.
 * StaffDiffCallback is registered as the diff callback and compares staff by id and shown fields.
 * The stored keyword also picks the placeholder title: data-empty when none is set, search-empty
 * otherwise.
 */
package com.alvatec.farmuser.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanAdapter
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Staff

class StaffAdapter():MultiSpanAdapter() {
    /**
     *  数据缓存
     */
    private val staffs=ArrayList<Staff>()

    /**
     *  姓名过滤条件
     */
    private var keyword:String?=null

    init {
        setPlaceholderLayoutRes(R.layout.farm_user_placeholder_search_goods)
        setDiffCallback(StaffDiffCallback())
    }

    fun filterByKeyword(keyword:String?){
        // Stored before filtering so the placeholder title matches the current search.
        this.keyword=keyword
        // A null or empty keyword restores the full cache.
        if (keyword.isNullOrEmpty()) {
            setList(staffs)
            return
        }
        val list=ArrayList<Staff>()
        staffs.forEach{
            // Case-insensitive match on farm_nickname; staff with no nickname are skipped.
            if (it.farm_nickname?.contains(keyword, ignoreCase = true)==true){
                list.add(it)
            }
        }
        setList(list)
    }

    fun setStaffs(list: List<Staff>?) {
        staffs.clear()
        // A null or empty list leaves the cache empty and passes null to setList.
        setList(if (list.isNullOrEmpty()) null else {
            staffs.addAll(list)
            staffs
        })
    }

    override fun onBindPlaceHolder(holder: ItemViewHolder) {
        holder.setImageResource(R.id.icon,R.drawable.farm_user_empty_staff)
        holder.setTextRes(R.id.title,if (keyword.isNullOrEmpty())R.string.farm_user_data_empty else R.string.farm_user_search_empty)
        holder.setTextRes(R.id.action,R.string.farm_user_data_empty_tip)
    }

    class StaffDiffCallback:DiffUtil.ItemCallback<MultiSpanItem>(){
        override fun areItemsTheSame(
            oldItem: MultiSpanItem,
            newItem: MultiSpanItem
        ): Boolean {
            // Staff match by id; any other item falls back to equals.
            if (oldItem is Staff && newItem is Staff){
                return oldItem.id == newItem.id
            }
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: MultiSpanItem,
            newItem: MultiSpanItem
        ): Boolean {
            // Same id, nickname and role name count as unchanged; non-Staff items always count as
            // changed and are rebound.
            if (oldItem is Staff && newItem is Staff){
                return oldItem.id == newItem.id
                        && oldItem.farm_nickname == newItem.farm_nickname
                        && oldItem.role_name == newItem.role_name
            }
            return false
        }
    }
}
