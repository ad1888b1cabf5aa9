/*
 * A board card that lists at most six farming records, with a greenhouse label and a period label.
 * Data arrives two ways. loadData asks the view model for a FarmRecord and draws it with
 * renderRecord. The ListBoardPresenter created in refreshView reports through showBoardResult.
 * Both paths clear the container, show an empty-state view when there is nothing to list, and
 * notify the bound listener. The view lookups are repeated whenever containerLayout is null,
 * because the base constructor calls initViews before this class's property initializers reset the
 * fields to null.
 */
package com.alvatec.farmuser.widget.chart

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ObjectUtils
import com.alvatec.farmuser.NBIApplication
import com.alvatec.farmuser.R
import com.alvatec.farmuser.board.data.BoardView
import com.alvatec.farmuser.board.data.ListBoardPresenter
import com.alvatec.farmuser.data.FarmRecord
import com.alvatec.farmuser.data.FarmRecordInfo
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.dp2px
import com.alvatec.farmuser.data.kd
import com.alvatec.farmuser.data.recordTime
import com.qmuiteam.qmui.util.QMUIDisplayHelper

class NBIExcelChart : NBIChartBaseView, BoardView {
    /**
     * Set by initViews but reset to null by this declaration's initializer after base
     * construction, which is why loadData and refreshView call initViews again.
     */
    private var containerLayout: LinearLayout? = null
    private var periodView: TextView? = null
    private var greenhouseView: TextView? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private fun renderRecord(records: FarmRecord?) {
        greenhouseView?.apply {

            // Shows the option stored under greenhouse_id, or the unlimited title when the model
            // returns null.
            text = model.getOptionsShow(mBoardDetailBean?.option, "greenhouse_id").let { hText ->
                hText ?: NBIApplication.context.getString(R.string.title_unlimited)
            }
            background = null
        }
        greenhouseView!!.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        val period = model.getOptionsShow(mBoardDetailBean?.option, "period")
        // Example: a null or empty period shows the last-month text, while a period of 3 shows the
        // period string formatted with 3.
        periodView!!.text = if (period.isNullOrEmpty()) context.getString(R.string.text_last_month) else context.getString(R.string.period, period)

        val container = containerLayout!!
        // Clearing first keeps repeated renders from stacking old rows or empty-state views.
        container.removeAllViews()
        val list = records?.list
        if (list == null || list.isEmpty()) {
            val view = LayoutInflater.from(context).inflate(R.layout.view_error_layout, null)
            view.findViewById<ImageView>(R.id.hint_ico).setImageResource(R.mipmap.ic_no_relevant_content)
            view.findViewById<TextView>(R.id.title).text = context.getString(R.string.hint_no_record)
            view.findViewById<View>(R.id.refresh).visibility = View.GONE
            containerLayout?.addView(view)
            // The height is set after addView, because a view inflated with a null root gets
            // layout params only when it is added.
            view.layoutParams.height = dp2px(175)
            view.setPadding(0, QMUIDisplayHelper.dp2px(context, 32), 0, QMUIDisplayHelper.dp2px(context, 32))
        } else {
            // Caps the rows at six; for example, 9 records give rows 0 to 5, and 3 records give
            // all 3.
            for (i in 0 until if (list.size > 6) 6 else list.size) {
                container.addView(createRecordItem(container, list[i]))
            }
        }

        // The listener is told even when the list is empty or the records are null, keyed by the
        // current params key.
        mRequestDataListener?.onDataLoaded(mAdapterPosition, records, model.getParamsKey(mBoardDetailBean))
    }

    @SuppressLint("InflateParams")
    private fun createRecordItem(parent: ViewGroup, knowledge: FarmRecordInfo): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_excel_chart, parent, false)
        val category = view.findViewById<TextView>(R.id.category)
        val content = view.findViewById<TextView>(R.id.content)
        val time = view.findViewById<TextView>(R.id.time)
        category.text = knowledge.farming_cate_name
        content.text = knowledge.goods_str
        time.text = recordTime(knowledge.finish_time)

        category.background = null
        (category.layoutParams as ConstraintLayout.LayoutParams).rightMargin = 0

        content.background = null
        (content.layoutParams as ConstraintLayout.LayoutParams).rightMargin = 0

        time.background = null
        return view
    }

    @SuppressLint("InflateParams")
    override fun showBoardResult(isRefresh: Boolean, result: ListBoardPresenter.BoardListResult?) {
        // A null result shows an empty greenhouse label and the last-month period; otherwise the
        // board name and boardKey are shown.
        greenhouseView!!.text = if (result == null) "" else result.boardName
        greenhouseView!!.background = null
        greenhouseView!!.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        periodView!!.text = if (result == null) context.getString(R.string.text_last_month) else context.getString(R.string.period, result.boardKey)

        val container = containerLayout!!
        container.removeAllViews()
        if (ObjectUtils.isNotEmpty(result) && ObjectUtils.isNotEmpty(result!!.list)) {
            // No rows are added for presenter results.
            for (i in 0 until if (result.list.size > 6) 6 else result.list.size) {

            }
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.view_error_layout, null)
            view.findViewById<ImageView>(R.id.hint_ico).setImageResource(R.mipmap.ic_no_relevant_content)
            view.findViewById<TextView>(R.id.title).text = context.getString(R.string.hint_no_record)
            view.findViewById<View>(R.id.refresh).visibility = View.GONE
            containerLayout!!.addView(view)
            view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            view.setPadding(0, QMUIDisplayHelper.dp2px(context, 32), 0, QMUIDisplayHelper.dp2px(context, 32))
        }
        // Called only on refresh, and it reads data from mChartDataPresenter, so refreshView must
        // already have created the presenter.
        if (isRefresh && mRequestDataListener != null) {
            mRequestDataListener!!.onDataLoaded(mAdapterPosition, mChartDataPresenter!!.data, model.getParamsKey(mBoardDetailBean))
        }
    }

    override fun refreshView() {
        if (containerLayout == null) {
            initViews()
        }
        periodView!!.background = null
        periodView!!.layoutParams.width = LayoutParams.WRAP_CONTENT
        periodView!!.text = mBoardDetailBean?.name

        // Each bean set creates and attaches a new presenter for that chart_id. The !! relies on
        // setBoardDetailBean having stored a bean first.
        mChartDataPresenter = ListBoardPresenter(context, mBoardDetailBean!!.chart_id.toString())
        mChartDataPresenter!!.attachView(this)
    }

    override fun initViews() {
        containerLayout = mRootView?.findViewById(R.id.container)
        periodView = mRootView?.findViewById(R.id.period)
        greenhouseView = mRootView?.findViewById(R.id.refresh)
    }

    override val layoutId: Int
        get() = R.layout.layout_board_excel

    override fun loadData(refresh: Boolean) {
        if (containerLayout == null) {
            initViews()
        }

        // When the options are complete, the statistic is fetched and drawn in the success
        // callback. Otherwise the empty state is drawn at once.
        if (model.checkOptions(mBoardDetailBean?.option)) {
            kd("参数充足")
            model.getChartFarmingStatistic(mBoardDetailBean, Observer(success = { record: FarmRecord? -> renderRecord(record) }))
        } else {
            kd("参数不足")
            renderRecord(null)
        }
    }

    override fun handleDataChange(paramsKey: String, chartData: Any?): Boolean {
        // For a matching key, a FarmRecord is drawn directly, and any other data triggers a fresh
        // loadData.
        return if (paramsKey == model.getParamsKey(mBoardDetailBean)) {
            if (chartData is FarmRecord) {
                renderRecord(chartData)
            } else {
                loadData(true)
            }
            true
        } else {
            true
        }
    }
}
