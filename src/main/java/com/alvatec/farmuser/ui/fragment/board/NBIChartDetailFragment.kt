/*
 * Shows one board chart in detail, driven by an EventChart that arrives through the shared
 * LiveDataRegistry map and carries the chart definition plus an optional cached result. The
 * observer stores both on ChartDetailViewModel, then bindChartData shows one of three embedded
 * chart widgets chosen by the bean's item layout, or otherwise a ViewPager of
 * NBIChartDetailRefreshFragment pages under a two-tab count strip. buildOptionTabs turns the
 * bean's filter options into tabs. Tapping a tab opens a picker, and a changed value goes through
 * updateChartOption before the tabs, chart, pages and board list are refreshed. Counts come first
 * from the cache in showCachedCounts, then from the pages through onTotalCountUpdated.
 */
package com.alvatec.farmuser.ui.fragment.board

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputFilter
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import com.bigkoo.pickerview.b.a as OptionsPickerBuilder
import com.google.android.material.tabs.TabLayout
import com.alvatec.farmuser.R
import com.alvatec.farmuser.application.base.MvpView
import com.alvatec.farmuser.board.BoardListPresenter
import com.alvatec.farmuser.chartboard.ChartBoardView
import com.alvatec.farmuser.data.ChartEdit
import com.alvatec.farmuser.data.ChartOption
import com.alvatec.farmuser.data.ChartOptionValue
import com.alvatec.farmuser.data.ChinaCity
import com.alvatec.farmuser.data.ChinaRegion
import com.alvatec.farmuser.data.Country
import com.alvatec.farmuser.data.DeviceStatistic
import com.alvatec.farmuser.data.EventChart
import com.alvatec.farmuser.data.EventChartRefresh
import com.alvatec.farmuser.data.EventRefreshBoard
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.TaskStatistic
import com.alvatec.farmuser.data.Town
import com.alvatec.farmuser.data.autoSizeTitle
import com.alvatec.farmuser.data.kd
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.data.viewmodel.board.BoardDataViewModel
import com.alvatec.farmuser.data.viewmodel.board.ChartDetailViewModel
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.ui.base.ChartPagerAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.alvatec.farmuser.widget.chart.NBIChartBaseView
import com.alvatec.farmuser.widget.chart.NBIHorizontalChart
import com.alvatec.farmuser.widget.chart.NBILineChart
import com.alvatec.farmuser.widget.chart.NBIVerticalBarChart
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements UpdateTotalCountListener so each pager page built in setupPager can push its counts
 * back into the count strip.
 */
class NBIChartDetailFragment : NBIBaseFragment(), MvpView, NBIChartDetailRefreshFragment.UpdateTotalCountListener,
    ChartBoardView {
    /**
     * Left empty: arguments are read in initView, and loading starts from the EventChart observer.
     */
    override fun onArgumentsReceived(arguments: Bundle?) {

    }

    override fun loadData() {

    }

    /**
     * Pager pages created by setupPager; updateChartOption2 also walks this list to hand each page
     * the updated bean.
     */
    private val fragments = ArrayList<NBIBaseFragment>()

    private val chartDetailViewModel by viewModel<ChartDetailViewModel>()
    /**
     * Handed to the active chart widget as its model; initView gives it the same boardId as
     * chartDetailViewModel.
     */
    private val boardDataViewModel by viewModel<BoardDataViewModel>()

    /**
     * Created and attached in initView with this fragment as its view.
     */
    private var presenter: BoardListPresenter? = null

    @BindView(com.yalantis.ucrop.R.id.container)
    lateinit var mFlContainer: FrameLayout

    @BindView(R.id.tool_bar_title)
    lateinit var toolBarTitle: TextView

    @BindView(R.id.viewpager)
    lateinit var mViewPager: ViewPager

    @BindView(R.id.tab_layout)
    lateinit var mTabLayout: TabLayout

    @BindView(R.id.count_tab_layout)
    lateinit var mCountTabLayout: TabLayout

    @BindView(R.id.count_tab_layout_container)
    lateinit var mCountTabLayoutContainer: FrameLayout

    @BindView(R.id.back_up)
    lateinit var backUp: ImageView

    @BindView(R.id.tool_bar)
    lateinit var toolBar: View

    @BindView(R.id.vertical_bar_chart)
    lateinit var mVerticalBarChart: NBIVerticalBarChart

    @BindView(R.id.line_chart)
    lateinit var mLineChart: NBILineChart

    @BindView(R.id.horizontal_chart)
    lateinit var mHorizontalChart: NBIHorizontalChart

    /**
     * The single visible chart widget chosen in bindChartData, or null when the pager layout is
     * used instead; option changes reload it.
     */
    private var currentChart: NBIChartBaseView? = null

    /**
     * Reselect is routed the same way as select, so tapping the already selected tab opens its
     * picker again; unselect does nothing.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
            val position = tab.position
            onOptionTabClicked(position)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {

        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            val position = tab.position
            onOptionTabClicked(position)
        }

    }

    /**
     * Fills the two count tabs from the cached result, but only when the cache key equals
     * getParamsKey of the current options; on a miss both counts stay "N/A". Tab 0 shows the
     * working or finished count with a type label, and tab 1 shows the total. Example: a
     * DeviceStatistic with 12 entries in total_list, 5 in work_list and device_type "3" gives tab
     * 0 "5" labelled robot and tab 1 "12", shows the strip and pushes the pager down 64dp.
     */
    @SuppressLint("InflateParams")
    private fun showCachedCounts() {
        // Tabs are added only when the strip is empty; if setupPager has already linked the strip
        // to the pager, those tabs are reused.
        if (mCountTabLayout.tabCount < 1) {
            mCountTabLayout.addTab(mCountTabLayout.newTab())
            mCountTabLayout.addTab(mCountTabLayout.newTab())
        }
        var allCount = "N/A"
        var allNameId = R.string.home
        var currentCount = "N/A"
        val cache = chartDetailViewModel.cache
        if (cache != null && (chartDetailViewModel.getParamsKey(chartDetailViewModel.bean.option) == cache.first)) {
            kd("命中缓存 ，使用缓存")
            when (val value = cache.second) {
                is DeviceStatistic -> {
                    val deviceTotalList = value.total_list
                    allCount = deviceTotalList?.size?.toString() ?: "N/A"
                    val deviceWorkList = value.work_list
                    currentCount = deviceWorkList?.size?.toString() ?: "N/A"
                    // Only device types "1", "3" and "5" change the tab 0 label; any other value
                    // keeps R.string.home.
                    val deviceType = chartDetailViewModel.getOptionsValue(chartDetailViewModel.bean.option, "device_type")
                    when (deviceType) {
                        "1" -> {
                            allNameId = R.string.blower
                        }
                        "3" -> {
                            allNameId = R.string.robot
                        }
                        "5" -> {
                            allNameId = R.string.villus
                        }
                    }
                }
                is TaskStatistic -> {
                    // Task statistics use the total and finished counters rather than list sizes.
                    val countTotalList = value.count_total_list
                    allCount = countTotalList?.total?.toString() ?: "N/A"
                    currentCount = countTotalList?.finished?.toString() ?: "N/A"
                    allNameId = R.string.item_finished_task
                }
            }
        }
        kotlin.run {
            mCountTabLayout.getTabAt(0)?.let {
                val tabView = LayoutInflater.from(appContext).inflate(R.layout.item_board_tab_count, null)
                val countView = tabView.findViewById<TextView>(R.id.tabTitleTv)
                val tvTypeId = tabView.findViewById<TextView>(R.id.tvTypeName)
                countView.text = currentCount
                tvTypeId.setText(allNameId)
                it.setCustomView(tabView)
            }
        }
        kotlin.run {
            mCountTabLayout.getTabAt(1)?.let {
                val tabView = LayoutInflater.from(appContext).inflate(R.layout.item_board_tab_count, null)
                val tabTitleTv = tabView.findViewById<TextView>(R.id.tabTitleTv)
                val tvTypeId = tabView.findViewById<TextView>(R.id.tvTypeName)
                tabTitleTv.text = allCount
                tvTypeId.setText(R.string.home)
                it.setCustomView(tabView)
            }
        }
        // Visibility and margin depend only on allCount, so a cache miss or a null total hides the
        // strip even when the current count was found; the 64dp margin keeps the pager clear of
        // the strip.
        mCountTabLayoutContainer.visibility = if ("N/A" == allCount) View.GONE else View.VISIBLE
        (mViewPager.layoutParams as FrameLayout.LayoutParams).topMargin =
            if ("N/A" == allCount) 0 else QMUIDisplayHelper.dp2px(appContext, 64)
    }

    /**
     * Sets the title and chooses between an embedded widget and the pager. Pager visibility
     * follows chart_id (10, 2 or 11) independently of the widget choice. Each widget is shown only
     * when the bean's item layout matches its own layout, and the three layouts differ, so at most
     * one widget is visible.
     */
    private fun bindChartData() {
        toolBarTitle.text = chartDetailViewModel.bean.name
        toolBarTitle.autoSizeTitle()
        val chartIdsOfList = arrayOf(10, 2, 11)
        if (chartDetailViewModel.bean.chart_id in chartIdsOfList) {
            mViewPager.visibility = View.VISIBLE
        } else {
            mViewPager.visibility = View.GONE
        }
        mVerticalBarChart.configureChart()
        mVerticalBarChart.visibility = if (R.layout.item_chart_type_line_cloud == chartDetailViewModel.bean.itemLayoutId())
            View.VISIBLE else View.GONE

        mLineChart.enableMarkerView()
        mLineChart.visibility = if (R.layout.item_chart_type_if == chartDetailViewModel.bean.itemLayoutId()) View.VISIBLE else View.GONE

        mHorizontalChart.configureChart()
        mHorizontalChart.visibility = if (R.layout.item_chart_type_network == chartDetailViewModel.bean.itemLayoutId()) View.VISIBLE else View.GONE
        // Uses the same three layout checks as the visibility lines above, so currentChart is
        // always the widget that is visible, or null when none is.
        currentChart =
            when {
                R.layout.item_chart_type_line_cloud == chartDetailViewModel.bean.itemLayoutId() -> {
                    mVerticalBarChart
                }
                R.layout.item_chart_type_if == chartDetailViewModel.bean.itemLayoutId() -> {
                    mLineChart
                }
                R.layout.item_chart_type_network == chartDetailViewModel.bean.itemLayoutId() -> {
                    mHorizontalChart
                }
                else -> {
                    null
                }
            }
        // The model and bean must be set before any data is handled. On a cache key match, the
        // cached data goes to handleDataChange. If that returns false, the return leaves
        // bindChartData and reload is skipped; if it returns true, or there is no match, the
        // widget reloads from the network.
        if (currentChart != null) {
            currentChart?.let {
                it.model = boardDataViewModel
                it.setBoardDetailBean(chartDetailViewModel.bean)
                val cache = chartDetailViewModel.cache
                if (cache != null && (chartDetailViewModel.getParamsKey(chartDetailViewModel.bean.option) == cache.first)) {
                    kd("命中缓存 ，使用缓存")
                    if (!it.handleDataChange(cache.first, cache.second)) {
                        return
                    }
                }
                kd("请求网络")
                it.reload()
            }
        } else {
            // Pager branch: the strip is shown unless isFarming. setupPager runs first so the
            // strip's tabs exist before showCachedCounts fills them.
            mCountTabLayoutContainer.visibility = if (!chartDetailViewModel.isFarming()) View.VISIBLE else View.GONE
            (mViewPager.layoutParams as FrameLayout.LayoutParams).topMargin =
                if (!chartDetailViewModel.isFarming()) QMUIDisplayHelper.dp2px(appContext, 64) else 0
            setupPager()
            if (mCountTabLayoutContainer.visibility == View.VISIBLE) {
                showCachedCounts()
            }
        }
    }

    /**
     * Removes the old tabs and listeners first so repeated calls, such as after each option
     * update, do not stack tabs or listeners. The listener is added only after all tabs exist, so
     * the automatic selection of the first added tab does not open a picker.
     */
    @SuppressLint("InflateParams")
    private fun buildOptionTabs() {
        mTabLayout.removeAllTabs()
        mTabLayout.clearOnTabSelectedListeners()
        val options = chartDetailViewModel.bean.option ?: return
        if (options.isEmpty()) return
        options.forEach { option ->
            if (!("task_type" == option.field && chartDetailViewModel.bean.chart_id == 11)) {
                // Falls back to the option's title_show when it has no chosen content yet.
                var optionContent = if (option.getContent().isEmpty()) option.title_show else option.getContent()
                mTabLayout.addTab(mTabLayout.newTab())
                mTabLayout.getTabAt(mTabLayout.tabCount - 1)?.let { tab ->
                    val tabView = LayoutInflater.from(appContext).inflate(R.layout.item_board_tab, null)
                    val tabTitleTv = tabView.findViewById<TextView>(R.id.tvOptionTitle)
                    // Maximum tab text length is 10 or 16 for America and 6 or 8 otherwise, with
                    // the smaller value when there are more than two options. Example: three
                    // options, not America, content "Greenhouse A" gives limit 6, so the text
                    // becomes "Green…", which is six characters and fits the LengthFilter.
                    val limit = if (chartDetailViewModel.isAmerica()) {
                        if (options.size > 2) {
                            10
                        } else {
                            16
                        }
                    } else {
                        if (options.size > 2) {
                            6
                        } else {
                            8
                        }
                    }
                    tabTitleTv.filters = arrayOf(InputFilter.LengthFilter(limit))
                    if (optionContent != null && optionContent.length > limit) {
                        optionContent = optionContent.substring(0, limit - 1) + "…"
                    }
                    tabTitleTv.text = optionContent
                    tab.setCustomView(tabView)
                }
            }
        }
        mTabLayout.addOnTabSelectedListener(tabSelectedListener)
    }

    /**
     * Builds one page when isFarming, otherwise two. Page 0 gets KEY_BOARD_CHART_IS_ALL_LIST false
     * and page 1 gets true; a farming chart's single page gets true. Every page reports counts
     * back through setTotalCountListener, and setupWithViewPager ties the count strip's tabs to
     * the pages.
     */
    private fun setupPager() {
        val statusCount = if (chartDetailViewModel.isFarming()) 1 else 2
        for (status in 0 until statusCount) {
            val deviceTypeFragment = NBIChartDetailRefreshFragment()
            val bundle = bundleOf("BOARD_CHART_ID" to chartDetailViewModel.boardId,
                "BOARD_NAME" to chartDetailViewModel.boardName,
                "KEY_BOARD_CHART_IS_ALL_LIST" to (chartDetailViewModel.isFarming() || status != 0))
            deviceTypeFragment.arguments = bundle
            deviceTypeFragment.setTotalCountListener(this)
            fragments.add(deviceTypeFragment)
        }
        val chartPagerAdapter = ChartPagerAdapter(fragmentManager, fragments)
        this.mViewPager.adapter = chartPagerAdapter
        mCountTabLayout.setupWithViewPager(mViewPager)
    }

    override fun onCreateView(): View {
        val view = LayoutInflater.from(appContext).inflate(
            R.layout.fragment_chart_detail, null)
        ButterKnife.bind(this, view)
        return view
    }

    /**
     * Only the base behaviour runs; the back arrow set up in initView routes here.
     */
    override fun onBackPressed() {
        super.onBackPressed()

    }

    /**
     * When the strip is visible, the two tab texts are updated in place, and a unit of "-1" keeps
     * the existing tab 0 label. When the strip is hidden, only single-type reports reveal it
     * through showStatusCounts; other reports are dropped.
     */
    override fun onTotalCountUpdated(
        current: String,
        total: String,
        currentUnit: String,
        singleType: Boolean) {
        if (mCountTabLayoutContainer.visibility == View.VISIBLE) {
            mCountTabLayout.getTabAt(0)?.let {
                val tabView = it.customView
                (tabView?.findViewById<TextView>(R.id.tabTitleTv))?.text = current
                if ("-1" != currentUnit) {
                    tabView?.findViewById<TextView>(R.id.tvTypeName)?.text = currentUnit
                }
            }
            mCountTabLayout.getTabAt(1)?.let {
                val tabView = it.customView
                (tabView?.findViewById<TextView>(R.id.tabTitleTv))?.text = total
            }
        } else {
            if (singleType) {
                kd("这$current,$total,$currentUnit")
                showStatusCounts(current, total, currentUnit)
            }
        }
    }

    /**
     * Like the visible case of onTotalCountUpdated, but it also resets tab 1's label to home and
     * forces the strip visible with the 64dp pager margin. The safe calls do nothing for tabs
     * without a custom view.
     */
    private fun showStatusCounts(current: String, total: String, currentName: String) {
        kotlin.run {
            mCountTabLayout.getTabAt(0)?.let {
                val tabView = it.customView
                (tabView?.findViewById<TextView>(R.id.tabTitleTv))?.text = current
                if ("-1" != currentName) {
                    tabView?.findViewById<TextView>(R.id.tvTypeName)?.text = currentName
                }
            }
            mCountTabLayout.getTabAt(1)?.let {
                val tabView = it.customView
                (tabView?.findViewById<TextView>(R.id.tabTitleTv))?.text = total
                (tabView?.findViewById<TextView>(R.id.tvTypeName))?.setText(R.string.home)
            }
            mCountTabLayoutContainer.visibility = View.VISIBLE
            (mViewPager.layoutParams as FrameLayout.LayoutParams).topMargin =
                QMUIDisplayHelper.dp2px(appContext, 64)
        }
    }

    /**
     * position is an index among visible tabs, so the options list must be filtered exactly as
     * buildOptionTabs filters it.
     */
    private fun onOptionTabClicked(position: Int) {
        // Tabs skip task_type on chart 11, as buildOptionTabs does.
        val option = chartDetailViewModel.bean.option?.filter { !("task_type" == it.field && chartDetailViewModel.bean.chart_id == 11) }?.get(position) ?: return
        showOptionPicker(option, position)
    }

    /**
     * Only the "country" and "city" fields open a picker here; other fields do nothing. A city
     * needs a chosen country. "cn" opens the three-level China region picker, and any other code
     * opens a one-level list for that country.
     */
    private fun handleOptionEdit(bean: ChartEdit, option: ChartOption, position: Int) {
        when (option.field) {
            "country" -> {
                showCountryPicker(bean, option, position)
            }
            "city" -> {
                val countryCode = chartDetailViewModel.getOptionsValue(bean.option, "country")
                if (countryCode.isNullOrEmpty()) {
                    toast(R.string.error_pick_country)
                    return
                }
                if (countryCode == "cn") {
                    showChinaAreaPicker(bean, option, position)
                } else {
                    showForeignAreaPicker(countryCode, bean, option, position)
                }
            }
        }
    }

    /**
     * Board id and name come from the arguments, defaulting to 0 and "". The same id is copied to
     * boardDataViewModel before the chart observer is registered.
     */
    override fun initView() {
        chartDetailViewModel.boardId = arguments?.getInt("BOARD_CHART_ID", 0) ?: 0
        chartDetailViewModel.boardName = arguments?.getString("BOARD_NAME", "") ?: ""
        arguments?.getInt("POSITION", -1)

        boardDataViewModel.boardId = chartDetailViewModel.boardId
        presenter = BoardListPresenter(appContext, this)
        presenter?.attachView(this)
        mTabLayout.visibility = View.VISIBLE
        backUp.setOnClickListener {
            onBackPressed()
        }
        // Null events are ignored. After handling an event, this observer posts null to the
        // EventChart LiveData, so the same event is not handled again when a new observer
        // subscribes.
        val chartObserver = androidx.lifecycle.Observer<EventChart> { eventChart ->
            if (eventChart == null) {
                return@Observer
            }
            val chartBeans = arrayOf(
                R.layout.item_chart_type_line_cloud, R.layout.item_chart_type_if, R.layout.item_chart_type_network
            )
            // For layouts without an embedded widget, the event is forwarded as EventChartRefresh.
            // It is posted to an existing LiveData, or stored as the initial value of a new one so
            // a later subscriber still receives it.
            if (eventChart.bean.itemLayoutId() !in chartBeans) {
                val eventHorizontal =
                    EventChartRefresh(eventChart.cache, eventChart.bean)
                val liveDataMap = LiveDataRegistry.liveDataMap
                if (liveDataMap.containsKey(EventChartRefresh::class.java)) {
                    val liveData = (liveDataMap[EventChartRefresh::class.java]
                        as MutableLiveData<EventChartRefresh>?)
                    liveData?.postValue(eventHorizontal)
                } else {
                    val liveData = MutableLiveData<EventChartRefresh>()
                    liveData.value = eventHorizontal
                    liveDataMap[EventChartRefresh::class.java] = liveData
                }
            }
            // The bean and cache are stored before bindChartData and buildOptionTabs run, because
            // both read them from the view model.
            chartDetailViewModel.bean = eventChart.bean
            chartDetailViewModel.cache = eventChart.cache
            bindChartData()
            buildOptionTabs()
            LiveDataRegistry.let {
                val cacheLiveDataMap = it.liveDataMap
                if (cacheLiveDataMap.containsKey(EventChart::class.java)) {
                    val liveData = (cacheLiveDataMap[EventChart::class.java]
                        as MutableLiveData<EventChart>?)
                    liveData?.postValue(null)
                } else {
                    val liveData = MutableLiveData<EventChart>()
                    liveData.value = null
                    cacheLiveDataMap[EventChart::class.java] = liveData
                }
            }

        }
        // Observes with this fragment as lifecycle owner. If no EventChart LiveData exists yet, an
        // empty one is registered so a later poster finds and feeds this observer.
        LiveDataRegistry.let {
            val globalLiveDataMap = it.liveDataMap
            if (globalLiveDataMap.containsKey(EventChart::class.java)) {
                val liveData = (globalLiveDataMap[EventChart::class.java]
                    as LiveData<EventChart>?)
                liveData?.observe(this, chartObserver)
            } else {
                val liveData = MutableLiveData<EventChart>()
                liveData.observe(this, chartObserver)
                globalLiveDataMap[EventChart::class.java] = liveData
            }
        }
    }

    /**
     * Charts 3 and 4 use the country and city pickers. Other charts use the option's own value
     * list. When that list is empty, it is fetched with openOption and stored in option.online,
     * and showOptionPicker runs again. An empty fetch result shows an error toast instead.
     */
    private fun showOptionPicker(option: ChartOption, position: Int) {
        val bean = chartDetailViewModel.bean
        if (bean.chart_id == 3 || bean.chart_id == 4) {
            handleOptionEdit(bean, option, position)
        } else {
            val options = option.getOptions()
            if (options.isNullOrEmpty()) {
                chartDetailViewModel.openOption(option.field ?: "", Observer({ error ->
                    showLoading()
                    false
                }, {
                    showDefaultProgress()
                }, {
                    showLoading()
                    option.online = it?.toMutableList()
                    if (it.isNullOrEmpty()) {
                        toast(R.string.error_load_option_failed)
                    } else {
                        showOptionPicker(option, position)
                    }
                }))
            } else {
                // Choosing the value the option already has only sets it and reloads the chart
                // locally; a different value goes to the server through updateChartOption2.
                val optionsPickerView = OptionsPickerBuilder(context) { mOptions1, _, _, _ ->
                    val value = options[mOptions1]
                    if (option.value == value.value) {
                        option.setValue(value)
                        currentChart?.loadData(true)
                    } else {
                        updateChartOption2(chartDetailViewModel.bean, option, value)
                    }
                }.apply {
                    p(getString(R.string.current_content_name, option.title_show))
                    h(ContextCompat.getColor(appContext, R.color.ef))
                    o(ContextCompat.getColor(appContext, R.color.white))
                    n(ContextCompat.getColor(appContext, R.color.color_3e3a39))
                    e(ContextCompat.getColor(appContext, R.color.color_3e3a39))
                    l(ContextCompat.getColor(appContext, R.color.color_3e3a39))
                    d(ContextCompat.getColor(appContext, R.color.white))
                    g(20)
                }.a<ChartOptionValue>()
                val tvCenter = optionsPickerView.i(R.id.tv_center) as TextView
                // The line count is read inside post, after layout has measured the title; a
                // wrapped title is shrunk to 15sp.
                tvCenter.post {
                    if (tvCenter.lineCount > 1) {
                        tvCenter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                    }
                }
                optionsPickerView.A(options)
                // Preselects the entry whose value equals the current value; if several match, the
                // last one wins.
                val value = option.value
                if (value != null) {
                    for ((index, it) in options.withIndex()) {
                        if (it.value == value) {
                            optionsPickerView.D(index)
                        }
                    }
                }
                optionsPickerView.v()
            }
        }
    }

    /**
     * Fetches the China region tree, saves it through saveChinaRegion, and then opens the
     * three-level picker.
     */
    private fun showChinaAreaPicker(bean: ChartEdit, option: ChartOption, position: Int) {
        chartDetailViewModel.getChinaRegion(Observer({ error ->
            showLoading()
            false
        }, {
            showProgress(null, false)
        }, {
            showLoading()
            chartDetailViewModel.saveChinaRegion(it)
            showCityPicker(it, bean, option, position)
        }))
    }

    /**
     * Builds the city and town columns from the region tree, skipping regions and cities without
     * children. It also records the region, city and town indexes of the town whose coordinate
     * equals the option's value_api; the last match wins.
     */
    private fun showCityPicker(chinaRegions: List<ChinaRegion>?, bean: ChartEdit, option: ChartOption, position: Int) {
        if (chinaRegions == null) return

        val optionCities = ArrayList<List<ChinaCity>>()
        val optionTowns = ArrayList<List<List<Town>>>()

        var regionIndexSelected = -1
        var cityIndexSelected = -1
        var townIndexSelected = -1
        for ((regionIndex, element) in chinaRegions.withIndex()) {
            if (element.children == null) continue
            optionCities.add(element.children!!.toList())
            val optionTown = ArrayList<List<Town>>()
            for ((cityIndex, city) in element.children!!.withIndex()) {
                if (city.children == null) continue
                optionTown.add(city.children!!.toList())
                for ((townIndex, town) in city.children!!.withIndex()) {
                    if (town.coordinate == option.value_api) {
                        regionIndexSelected = regionIndex
                        cityIndexSelected = cityIndex
                        townIndexSelected = townIndex
                    }
                }
            }
            optionTowns.add(optionTown)
        }
        val optionsPickerView = OptionsPickerBuilder(appContext) { regionIndex, cityIndex, townIndex, _ ->
            val region = chinaRegions[regionIndex]
            val regionName = region.pickerViewText
            val city = optionCities[regionIndex][cityIndex]
            val cityName = city.pickerViewText
            val town = optionTowns[regionIndex][cityIndex][townIndex]
            val townName = town.pickerViewText
            // Repeated names are collapsed. Example: region "A", city "A", town "B" gives "A-B";
            // region "A", city "B", town "B" gives "A-B"; otherwise "A-B-C".
            val zoneName = when {
                regionName == cityName -> {
                    "$cityName-$townName"
                }
                cityName == townName -> {
                    "$regionName-$cityName"
                }
                else -> {
                    "$regionName-$cityName-$townName"
                }
            }

            val selectedValues = ChartOptionValue(zoneName, town.coordinate, zoneName)
            // An unchanged value is only set locally, without a chart reload; a different value
            // goes through updateChartOption2.
            if (option.value == selectedValues.value) {
                option.setValue(selectedValues)
            } else {
                updateChartOption2(chartDetailViewModel.bean, option, selectedValues)
            }
        }.apply {
            p(getString(R.string.choose_country))
            h(ContextCompat.getColor(appContext, R.color.f7))
            o(ContextCompat.getColor(appContext, R.color.white))
            n(ContextCompat.getColor(appContext, R.color.color_3e3a39))
            e(ContextCompat.getColor(appContext, R.color.color_3e3a39))
            l(ContextCompat.getColor(appContext, R.color.color_3e3a39))
            d(ContextCompat.getColor(appContext, R.color.white))
            g(18)
        }.a<Any>()
        optionsPickerView.C(chinaRegions, optionCities, optionTowns)
        // The saved position is applied only when a town matched.
        if (townIndexSelected != -1) {
            optionsPickerView.F(regionIndexSelected, cityIndexSelected, townIndexSelected)
        }
        optionsPickerView.v()
    }

    /**
     * Sets the chosen country locally, with its code as the value, and makes no server call. It
     * then refreshes the text of tab 0 only. The preselected index stays 0 when no code matches
     * value_api, and the last matching country wins.
     */
    private fun showCountryPicker(bean: ChartEdit, option: ChartOption, position: Int) {
        val countries = chartDetailViewModel.countries
        val optionsPickerView = OptionsPickerBuilder(appContext) { mOptions1, _, _, _ ->
            val country = countries[mOptions1]
            option.setValue(ChartOptionValue(country.name, country.code, country.name))
            mTabLayout.getTabAt(0)?.let {
                val tabView = it.customView
                (tabView?.findViewById<TextView>(R.id.tvOptionTitle))?.text =
                    if (option.getContent().isEmpty()) option.title_show else option.getContent()
            }
        }.apply {
            p(getString(R.string.choose))
            h(ContextCompat.getColor(appContext, R.color.f7))
            o(ContextCompat.getColor(appContext, R.color.white))
            n(ContextCompat.getColor(appContext, R.color.color_3e3a39))
            e(ContextCompat.getColor(appContext, R.color.color_3e3a39))
            l(ContextCompat.getColor(appContext, R.color.color_3e3a39))
            d(ContextCompat.getColor(appContext, R.color.white))
            g(18)
        }.a<Country>()
        optionsPickerView.A(countries)
        var index = 0
        for ((mIndex, item) in countries.withIndex()) {
            if (item.code == option.value_api) {
                index = mIndex
            }
        }
        optionsPickerView.D(index)
        optionsPickerView.v()
    }

    /**
     * Fetches the town list for the given country code, caches it per code through
     * saveForeignRegion, and then opens the one-level town picker.
     */
    private fun showForeignAreaPicker(countryCode: String, bean: ChartEdit, option: ChartOption, position: Int) {
        chartDetailViewModel.getForeignRegion(
            countryCode, Observer({ error ->
                showLoading()
                false
            }, {
                showProgress(null, false)
            }, {
                showLoading()
                chartDetailViewModel.saveForeignRegion(countryCode, it)
                showTownPicker(it, bean, option, position)
            }))
    }

    /**
     * A single-column picker over the fetched towns. An entry is preselected only when its
     * coordinate equals value_api, and the last match wins.
     */
    private fun showTownPicker(list: List<Town>?, bean: ChartEdit, option: ChartOption, position: Int) {
        if (list == null) return
        val optionsPickerView = OptionsPickerBuilder(appContext) { mOptions1, _, _, _ ->
            val town = list[mOptions1]
            val selectedOption = ChartOptionValue(town.pickerViewText, town.coordinate, town.pickerViewText)
            if (option.value == selectedOption.value) {
                option.setValue(selectedOption)
            } else {
                updateChartOption2(chartDetailViewModel.bean, option, selectedOption)
            }
        }.apply {
            p(getString(R.string.choose_country))
            h(ContextCompat.getColor(appContext, R.color.f7))
            o(ContextCompat.getColor(appContext, R.color.white))
            n(ContextCompat.getColor(appContext, R.color.color_3e3a39))
            e(ContextCompat.getColor(appContext, R.color.color_3e3a39))
            l(ContextCompat.getColor(appContext, R.color.color_3e3a39))
            d(ContextCompat.getColor(appContext, R.color.white))
            g(18)
        }.a<Town>()
        optionsPickerView.A(list)
        var index = -1
        for ((mIndex, item) in list.withIndex()) {
            if (item.coordinate == option.value_api) {
                index = mIndex
            }
        }
        if (index != -1) {
            optionsPickerView.D(index)
        }
        optionsPickerView.v()
    }

    /**
     * Sends the new option value to the server. On success it sets the value locally, then
     * rebuilds the tabs so their labels show it, gives the widget the bean and reloads it, and
     * passes the bean to every pager page. Finally it posts an EventRefreshBoard with the board
     * name, or registers it as the initial value of a new LiveData.
     */
    private fun updateChartOption2(bean: ChartEdit, option: ChartOption, selectedValue: ChartOptionValue) {
        chartDetailViewModel.updateChartOption(bean, option, selectedValue, Observer({ error ->
            showLoading()
            false
        }, {
            showDefaultProgress()
        }, {
            showLoading()
            // Must run before buildOptionTabs, which reads the option content for the tab labels.
            option.setValue(selectedValue)
            // Chart 11: a new greenhouse gives an unset task type its default value
            if (bean.chart_id == 11
                && option.field == "greenhouse_id"
            ) {
                // Only a task_type with both value and value_api empty is changed; it gets the
                // default entry whose value_api is "1", if there is one.
                bean.option?.firstOrNull { (it?.field == "task_type" && it.value.isNullOrEmpty() && it.value_api.isNullOrEmpty()) }?.let {
                    it.setValue(it.default?.firstOrNull { attr -> attr.value_api == "1" })
                }
            }
            buildOptionTabs()
            this.currentChart?.let {
                it.setBoardDetailBean(chartDetailViewModel.bean)
            }
            this.currentChart?.let {
                it.loadData(true)
            }
            fragments.forEach { fragment ->
                if (fragment is NBIChartDetailRefreshFragment) {
                    fragment.callUpdateChart(chartDetailViewModel.bean)
                }
            }
            val eventRefreshBoard = EventRefreshBoard(chartDetailViewModel.boardName)
            val liveDataMap = LiveDataRegistry.liveDataMap
            if (liveDataMap.containsKey(EventRefreshBoard::class.java)) {
                val liveData = (liveDataMap[EventRefreshBoard::class.java]
                    as MutableLiveData<EventRefreshBoard>?)
                liveData?.postValue(eventRefreshBoard)
            } else {
                val liveData = MutableLiveData<EventRefreshBoard>()
                liveData.value = eventRefreshBoard
                liveDataMap[EventRefreshBoard::class.java] = liveData
            }
        }))
    }
}
