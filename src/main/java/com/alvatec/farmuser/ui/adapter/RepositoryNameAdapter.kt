/*
 * Supplies warehouse names to a classic list widget, always starting with an "all warehouses"
 * entry with id 0. getView reuses recycled views through a holder kept in the view's tag.
 */
package com.alvatec.farmuser.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.alvatec.farmuser.R

import com.alvatec.farmuser.data.WareHouse

class RepositoryNameAdapter(context: Context) : BaseAdapter() {

    private val items = arrayListOf<WareHouse>()
    /**
     * Built once from the string resource and re-added at the front on every reset.
     */
    private val allItem = WareHouse(0, context.resources.getString(R.string.warehouse_all))

    init {
        items.add(allItem)
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): WareHouse = items[position]

    /**
     * Every row reports id 0.
     */
    override fun getItemId(position: Int): Long = 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A new row is inflated with no parent and gets a holder stored in its tag. A recycled row
        // reads that tag back, so convertView must come from this adapter.
        if (null == convertView){
            val view = LayoutInflater.from(parent?.context).inflate(R.layout.item_repository_name, null)
            val holder = ViewHolder(view.findViewById(R.id.text))
            holder.title.text = items[position].name
            view.tag = holder
            return view
        }else{
            val holder = convertView.tag as ViewHolder
            holder.title.text = items[position].name
            return convertView
        }
    }

    class ViewHolder(private val titleView: TextView){

        val title: TextView
            get() = titleView

    }

    /**
     * Rebuilds items as the "all" entry followed by the list; null leaves only the "all" entry. It
     * does not call notifyDataSetChanged, so the caller must trigger a refresh.
     */
    fun setWareHouses(list: List<WareHouse>?){
        items.clear()
        items.add(allItem)
        if (null == list) return
        items.addAll(list)
    }

}
