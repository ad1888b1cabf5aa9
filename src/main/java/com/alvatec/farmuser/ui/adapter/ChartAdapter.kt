/*
 * Lists dashboard charts, each row a chart view that loads its own data, and caches each loaded
 * result by row position so a rebound row can reuse it instead of loading again. Binding gives the
 * chart view the shared model and registers this adapter as its request listener. onDataLoaded
 * stores the result with its params key, and the next bind at that position reuses it when
 * model.getParamsKey still gives the same key. Supplying a new list clears the cache.
 */
package com.alvatec.farmuser.ui.adapter

import android.util.SparseArray
import androidx.recyclerview.widget.RecyclerView
import com.alvatec.farmuser.NBIApplication
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.ChartEdit
import com.alvatec.farmuser.data.kd
import com.alvatec.farmuser.data.viewmodel.board.BoardDataViewModel
import com.alvatec.farmuser.ui.base.BaseListAdapter
import com.alvatec.farmuser.widget.chart.NBIChartBaseView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import xyz.zpayh.adapter.c

class ChartAdapter : BaseListAdapter<ChartEdit>(), NBIChartBaseView.RequestDataListener {
    lateinit var model: BoardDataViewModel

    /**
     * Key is the row position passed to bindRequestListener; the value pairs the params key with
     * the loaded result, which may be null.
     */
    private val paramsCache = SparseArray<Pair<String, Any?>>()

    init {
        i0(false)
    }

    override fun B(holder: c, viewType: Int) {
    }

    /**
     * An entry with chart_id -1 gets the add-button layout, other entries their own layout, and a
     * position with no entry the stub layout.
     */
    override fun c0(position: Int): Int {
        val item = Y(position)
        return if (item != null) {
            if (-1 == item.chart_id) R.layout.layout_button_add else item.itemLayoutId()
        } else {
            R.layout.stub_view
        }
    }

    override fun K(e: c?, clickCount: Int, targetId: Int) {
        super.K(e, clickCount, targetId)
        e!!.e(R.id.add, true)
    }

    override fun onDataLoaded(requestId: Int, result: Any?, paramsKey: String) {
        paramsCache.put(requestId, Pair(paramsKey, result))
        val chartEdit = a_3.getOrNull(requestId)
        chartEdit?.isSelected = false
    }

    /**
     * Clearing the cache first keeps results from a previous list from being matched to charts
     * that now sit at the same positions. A null or empty list becomes a one-item list holding a
     * ChartEdit built with -1.
     */
    override fun l0(list: List<ChartEdit>?) {
        j0()
        paramsCache.clear()
        if (list.isNullOrEmpty()) {
            val btn = ChartEdit(0, -1, null, null, null)
            val data = arrayListOf<ChartEdit>()
            data.add(btn)
            super.l0(data)
            return
        }
        v(R.layout.layout_button_add)
        super.l0(list)
    }

    override fun H(holder: c, data: ChartEdit, position: Int) {
        holder.setIsRecyclable(false)
        // update chart item margin at runtime
        val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // The first row gets a 16dp top margin and every later row 8dp.
        layoutParams.topMargin = QMUIDisplayHelper.dp2px(NBIApplication.context, if (0 == position) 16 else 8)
        holder.itemView.layoutParams = layoutParams
        val clickView: Int
        if (c0(position) == R.layout.layout_button_add) {
            clickView = R.id.add
        } else {
            clickView = R.id.chartContent
            val chartItemView = holder.itemView as NBIChartBaseView
            chartItemView.model = model
            chartItemView.setBoardDetailBean(data)
            chartItemView.bindRequestListener(position, this)
            // restore chart cached params
            val cachedParams = paramsCache.get(position)
            if (cachedParams != null && model.getParamsKey(data) == cachedParams.first) {
                kd("命中缓存 ，使用缓存")
                // If handleDataChange returns false for the cached result, the chart still loads
                // fresh data.
                if (chartItemView.handleDataChange(cachedParams.first, cachedParams.second).not()) {
                    kd("请求网络")
                    chartItemView.loadData(data.isSelected)
                }
            } else {
                kd("请求网络")
                chartItemView.loadData(data.isSelected)
            }
        }
        holder.e(clickView, true)
    }

    override fun D(holder: c) {
        holder.f(R.id.placeholder, R.drawable.ic_add_board)
        holder.i(R.id.title, getString(R.string.placeholder_add_chart))
    }

    fun getCachedParams(index: Int): Pair<String, Any?>? {
        return paramsCache.get(index)
    }
}
