/*
 * Backs a plain list adapter whose first entry is always the all-warehouses entry, named from a
 * string resource. setWareHouses rebuilds the list behind that entry. getView reuses a recycled
 * row view and shows the check mark only for entries whose check flag is set.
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

/**
 * The warehouses of the warehouse popup. Entry 0, with id 0, stands for all warehouses and is
 * there before any warehouse is loaded.
 */
class WareHouseAdapter(private val context: Context) : BaseAdapter() {

    private val all = WareHouse(0, context.getString(R.string.all))
    private val wareHouses = arrayListOf(all)

    fun setWareHouses(list: List<WareHouse>?) {
        wareHouses.clear()
        // Adding the same all object first on every reload keeps it at position 0 with id 0, even
        // when the new list is null.
        wareHouses.add(all)
        if (list != null) wareHouses.addAll(list)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = wareHouses.size

    override fun getItem(position: Int): WareHouse = wareHouses[position]

    override fun getItemId(position: Int): Long = getItem(position).id.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_select_warehouse, parent, false)
        val wareHouse = getItem(position)
        view.findViewById<TextView>(R.id.text)?.text = wareHouse.name
        // INVISIBLE and not GONE, so a row keeps the same layout whether it is checked or not.
        view.findViewById<View>(R.id.check)?.visibility = if (wareHouse.check) View.VISIBLE else View.INVISIBLE
        return view
    }
}
