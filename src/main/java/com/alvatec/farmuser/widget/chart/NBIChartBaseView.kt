/*
 * An abstract FrameLayout base for board chart cards that also serves as an MvpView for a data
 * presenter. Each constructor inflates layoutId into the view itself and then calls the subclass's
 * initViews. That happens during superclass construction, before the subclass's own property
 * initializers run. A host binds the adapter position and listener, then calls setBoardDetailBean,
 * which triggers refreshView. loadData, reload and handleDataChange fetch or accept data. The
 * MvpView callbacks are empty here.
 */
package com.alvatec.farmuser.widget.chart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.alvatec.farmuser.application.base.MvpView
import com.alvatec.farmuser.board.data.BoardDataPresenter
import com.alvatec.farmuser.data.ChartEdit
import com.alvatec.farmuser.data.viewmodel.board.BoardDataViewModel

abstract class NBIChartBaseView : FrameLayout, MvpView {
    protected var mRootView: View? = null
    protected var mBoardDetailBean: ChartEdit? = null
    protected var mRequestDataListener: RequestDataListener? = null
    /**
     * Stays -1 until bindRequestListener supplies the adapter position.
     */
    protected var mAdapterPosition = -1

    protected var mChartDataPresenter: BoardDataPresenter? = null
    /**
     * Must be assigned before any subclass method that reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var model: BoardDataViewModel

    interface RequestDataListener {
        fun onDataLoaded(adapterPosition: Int, data: Any?, paramsKey: String)
    }

    constructor(context: Context) : super(context) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateLayout()
    }

    private fun inflateLayout() {
        // Inflating with this as root attaches the layout to this view and returns this view, so
        // mRootView is the card itself.
        mRootView = LayoutInflater.from(context).inflate(layoutId, this)
        initViews()
    }

    protected abstract fun initViews()
    protected abstract val layoutId: Int
    protected abstract fun refreshView()
    /**
     * The data goes to the presenter only when it accepts it. The method returns false when there
     * is no presenter or the presenter rejects the data.
     */
    open fun handleDataChange(paramsKey: String, chartData: Any?): Boolean {
        if (mChartDataPresenter?.isValidData(chartData) == true) {
            mChartDataPresenter!!.onDataLoaded(false, chartData)
            return true
        }
        return false
    }

    abstract fun loadData(refresh: Boolean)

    /**
     * A chart shows its loading, empty and error states in the chart itself, so the view
     * callbacks of MvpView do nothing here.
     */
    override fun showMessage(message: String?, isFinish: Boolean) {}

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun showProgress(progress: String?, forceUpdate: Boolean) {}

    override fun dismissDialog() {}

    override fun showToast(message: String?) {}

    fun reload() {
        // A reload always passes false for refresh.
        loadData(false)
    }

    fun bindRequestListener(adapterPosition: Int, listener: RequestDataListener) {
        this.mAdapterPosition = adapterPosition
        mRequestDataListener = listener
    }

    fun setBoardDetailBean(boardDetailBean: ChartEdit) {
        // Setting the bean refreshes the view at once, so the bean is the only input refreshView
        // relies on.
        mBoardDetailBean = boardDetailBean
        refreshView()
    }
}
