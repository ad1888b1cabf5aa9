/*
 * A dashboard card that shows one statistic as two counts and a progress bar: either devices of
 * one type that are working out of all devices of that type, or finished tasks out of all tasks.
 * loadData picks a model request by the board's chart_id and sends the result to the matching bind
 * method. handleDataChange takes pushed data under the board's params key and routes it by its
 * type. Child views are looked up in initViews, which refreshView and loadData call while
 * mProgressBar is still null. Each bind method fills the labels, sets the bar's max and progress,
 * and then reports the data to mRequestDataListener.
 */
package com.alvatec.farmuser.widget.chart

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.alvatec.farmuser.NBIApplication
import com.alvatec.farmuser.R
import com.alvatec.farmuser.application.base.MvpView
import com.alvatec.farmuser.data.DeviceStatistic
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.TaskStatistic
import com.alvatec.farmuser.data.kd
import com.qmuiteam.qmui.util.QMUIDisplayHelper

class NBIStatisticsChart : NBIChartBaseView, MvpView {

    /**
     * The view fields stay null until initViews runs, and mProgressBar being null is the check
     * used to decide whether that lookup is still needed.
     */
    internal var mProgressBar: ProgressBar? = null
    internal var mChartTitle: TextView? = null
    internal var mAllTitle: TextView? = null
    internal var mSubTitle: TextView? = null
    internal var mAllNum: TextView? = null
    internal var mAllUnit: TextView? = null
    internal var mSubNum: TextView? = null
    internal var mSubUnit: TextView? = null
    internal var mTvTips: TextView? = null
    internal var mTvRightTitle: TextView? = null

    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {

    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {

    }

    /**
     * Clears the title's background, lets its width wrap its text and shows the board name, then
     * attaches this view to the presenter. Both bind methods later replace the title with a fixed
     * string.
     */
    override fun refreshView() {
        if(mProgressBar == null){
            initViews()
        }
        mChartTitle!!.background = null
        mChartTitle!!.layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
        mChartTitle!!.text = mBoardDetailBean?.name

        mChartDataPresenter?.attachView(this)
    }

    override fun initViews() {
        // mRootView must already hold the layout from layoutId. Any id that is not found leaves
        // its field null, and the later !! uses would then throw.
        mProgressBar = mRootView!!.findViewById(R.id.pb_progress)
        mChartTitle = mRootView!!.findViewById(R.id.tv_title)
        mAllTitle = mRootView!!.findViewById(R.id.all_title)
        mSubTitle = mRootView!!.findViewById(R.id.sub_title)
        mAllNum = mRootView!!.findViewById(R.id.all_num)
        mAllUnit = mRootView!!.findViewById(R.id.all_unit)
        mSubNum = mRootView!!.findViewById(R.id.sub_num)
        mSubUnit = mRootView!!.findViewById(R.id.sub_unit)
        mTvTips = mRootView!!.findViewById(R.id.tv_tips)
        mTvRightTitle = mRootView!!.findViewById(R.id.tv_right_title)
        // When the two string resources differ, the sub title gets a 96 dp left margin. When they
        // are equal, the margin from the layout is kept.
        if(!TextUtils.equals(context.getString(R.string.cloud_control_sc), context.getString(R.string.cloud_control_cb))) {
            val params = mSubTitle!!.layoutParams as ConstraintLayout.LayoutParams
            params!!.leftMargin = QMUIDisplayHelper.dp2px(context, 96)
        }
    }

    override val layoutId get() = R.layout.linyi_board_statistic_title


    override fun loadData(refresh: Boolean) {
        if(mProgressBar == null){
            initViews()
        }
        // No request is made unless the model accepts the board's options; the two kd calls only
        // log which branch ran.
        if(model.checkOptions(mBoardDetailBean?.option)) {
            kd("参数充足")
            // chart_id 2 requests device statistics and 11 requests task statistics. Any other id,
            // or a null board, requests nothing.
            when(mBoardDetailBean?.chart_id){
                2 -> model.getChartDeviceStatistic(mBoardDetailBean,
                    Observer { bindDeviceStatistic(it) })
                11 -> model.getChartTaskStatistic(mBoardDetailBean,
                    Observer { bindTaskStatistic(it) })
            }
        }else{
            kd("参数不足")
        }

    }

    /**
     * Only data under this board's params key is bound, and only if it is one of the two statistic
     * types. The method returns true in every case.
     */
    override fun handleDataChange(key: String, data: Any?) : Boolean{
        if(key == model.getParamsKey(mBoardDetailBean)){
            if(data is DeviceStatistic){
                bindDeviceStatistic(data)
            }else if(data is TaskStatistic){
                bindTaskStatistic(data)
            }
        }
        return true
    }

    private fun bindDeviceStatistic(data: DeviceStatistic?){
        // Null data returns before any view is touched or the listener is told.
        if(data == null) return
        mTvTips!!.visibility = View.GONE
        mProgressBar!!.visibility = View.VISIBLE
        mChartTitle!!.text = context.getString(R.string.cloud_device_status)
        mAllTitle!!.text = model.getOptionsShow(mBoardDetailBean?.option, "device_type")
        // A device type of "1", "3" or "4" picks the sub title and the bar's drawable. Any other
        // value, or null, leaves the previous sub title and drawable in place.
        val deviceTypeValue = model.getOptionsValue(mBoardDetailBean?.option, "device_type")
        if(deviceTypeValue != null) {
            if (deviceTypeValue == "1") {
                mSubTitle!!.setText(R.string.cloud_light_open)
                mProgressBar!!.progressDrawable = ContextCompat.getDrawable(context, R.drawable.statistic_progress_orgin)
            } else if (deviceTypeValue == "3") {
                mSubTitle!!.setText(R.string.cloud_motor_open)
                mProgressBar!!.progressDrawable = ContextCompat.getDrawable(context, R.drawable.statistic_progress_yellow)
            } else if (deviceTypeValue == "4") {
                mSubTitle!!.setText(R.string.cloud_pump_open)
                mProgressBar!!.progressDrawable = ContextCompat.getDrawable(context, R.drawable.statistic_progress_green)
            }
        }
        // Here a missing right title view is skipped, while bindTaskStatistic writes to it without
        // this check.
        if(mTvRightTitle != null){
            val optionsShow = model.getOptionsShow(mBoardDetailBean?.option, "greenhouse_id")
            (optionsShow?: NBIApplication.appContext.getString(R.string.cloud_empty_green)).also { mTvRightTitle!!.text =  it}
        }
        // Both counts are list sizes. For example, 5 entries in total_list and 2 in work_list give
        // a bar of 2 out of 5 and the labels "5" and "2".
        val total = data?.total_list?.size ?: 0
        val work = data?.work_list?.size ?: 0
        // A total of 0 sets max to 1 and progress to 0, so the bar shows as empty rather than
        // having a max of zero.
        if(total == 0){
            mProgressBar?.max = 1
            mProgressBar?.progress = 0
        }else{
            mProgressBar?.max = total
            // The animated setProgress overload exists only from API 24 (N); older devices set
            // progress without animation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mProgressBar!!.setProgress(work, true)
            } else {
                mProgressBar!!.progress = work
            }
        }
        mAllNum!!.text = "$total"
        mSubNum!!.text = "$work"
        mAllUnit!!.text = context.getString(R.string.cloud_unit_tai)
        mSubUnit!!.text = context.getString(R.string.cloud_unit_tai)
        // The listener gets the same params key that handleDataChange matches against, together
        // with this card's adapter position.
        mRequestDataListener?.onDataLoaded(mAdapterPosition, data, model.getParamsKey(mBoardDetailBean))
    }

    private fun bindTaskStatistic(data: TaskStatistic?){
        if(data == null) return
        mTvTips!!.visibility = View.GONE
        mProgressBar!!.visibility = View.VISIBLE
        mChartTitle!!.text = context.getString(R.string.cloud_task_status)
        mAllTitle!!.setText(R.string.cloud_task_message_total)
        mSubTitle!!.setText(R.string.cloud_task_message_comp)
        val optionsShow = model.getOptionsShow(mBoardDetailBean?.option, "greenhouse_id")
        (optionsShow?: NBIApplication.appContext.getString(R.string.cloud_empty_green)).also { mTvRightTitle!!.text =  it}
        // Both counts default to 0 when count_total_list or its field is null. For example, total
        // 8 and finished 3 give a bar of 3 out of 8.
        val total = data?.count_total_list?.total?: 0
        val finished = data?.count_total_list?.finished ?: 0
        if(total == 0){
            mProgressBar!!.max = 1
            mProgressBar!!.progress = 0
        }else{
            mProgressBar!!.max = total
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mProgressBar!!.setProgress(finished, true)
            } else {
                mProgressBar!!.progress = finished
            }
        }
        mAllNum!!.text = "$total"
        mSubNum!!.text = "$finished"
        mAllUnit!!.text = context.getString(R.string.cloud_unit_piece)
        mSubUnit!!.text = context.getString(R.string.cloud_unit_piece)
        mRequestDataListener?.onDataLoaded(mAdapterPosition, data, model.getParamsKey(mBoardDetailBean))
    }

}
