/*
 * Shows a device's image gallery in a four-column grid, fed from GalleryViewModel through
 * GalleryAdapter. initView reads the device id and name from the arguments, sets up the top bar,
 * pull-to-refresh and the list, and passes the view model's tips to the adapter as header texts.
 * loadData resets the view model with setRefresh and hands the result to setList, while the
 * adapter's load-more callback adds further pages with addDataList. Header clicks open a sort-type
 * chooser or a date chooser. A chosen value is written to the view model, and the gallery is
 * reloaded only when isChanged returns true.
 */
package com.alvatec.farmuser.ui.fragment.video

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.bigkoo.pickerview.b.a
import com.bigkoo.pickerview.b.b
import com.alvatec.farmuser.AppUtils
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.DateSortType
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.viewmodel.video.GalleryViewModel
import com.alvatec.farmuser.databinding.FragmentGralleryBinding
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.adapter.GalleryAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.garvadex.source_view.image_view.ImageViewActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar
import java.util.Date

class NBIGalleryFragment : NBIBaseFragment() {
    private val viewModel: GalleryViewModel by viewModel()
    /**
     * The adapter is created with the fragment rather than with its view, so the callbacks
     * registered in init stay attached to this one instance for the fragment's whole life.
     */
    private val adapter: GalleryAdapter = GalleryAdapter()
    /**
     * Assigned in onCreateView and read by initView and loadData, so both of those must run after
     * onCreateView.
     */
    var binding: FragmentGralleryBinding by autoCleared()

    init {
        // Load-more path using the three Observer lambdas. The first marks the load failed and
        // returns false, the second does nothing, and the third receives the next page of items.
        adapter.setOnLoadMoreCallback {
            viewModel.getGallery(Observer({
                adapter.setLoadFailed()
                false
            }, {
            }, {
                // Null and empty both end paging: a page of 0 items calls setLoadCompleted and
                // adds nothing.
                if (it.isNullOrEmpty()) {
                    adapter.setLoadCompleted()
                } else {
                    adapter.addDataList(it)
                }
            }))
        }

        // Any position where getItem returns non-null is treated as an image; only the remaining
        // positions are matched by the clicked view's id against the header's type and time
        // controls.
        adapter.setOnItemClickCallback { item, position ->
            when {
                // This branch is checked first, so the type and time ids are reached only when
                // getItem at that position is null.
                adapter.getItem(position) != null -> {
                    context?.let {
                        // Null urls become empty strings, so the array keeps the same indexes as
                        // adapter.data. The start index is position minus one: clicking adapter
                        // position 3 opens the url at data index 2.
                        ImageViewActivity.launch(
                            it,
                            adapter.data.map {
                                it.url.orEmpty()
                            }.toTypedArray(), position - 1
                        )

                    }
                }
                item.id == R.id.type_choose -> {
                    showTypePicker()
                }

                item.id == R.id.time_choose -> {
                    showDatePicker()
                }
                else -> {
                }
            }
        }
    }

    /**
     * The selection callback gets three positions, and only the first is used, as an index into
     * viewModel.types.
     */
    private fun showTypePicker() {
        //condition picker
        val pvOptions2 =
            a(appContext) { options1: Int, option2: Int, options3: Int, v: View? ->
                //返回的分别是三个级别的选中位置

                viewModel.updateType(
                    viewModel.types[options1 ]
                )
                // When isChanged returns false, the selection only updates the view model and no
                // request is made.
                if (viewModel.isChanged())loadData()

            }.apply {
                j { _: Int, _: Int, _: Int -> }
                p(appContext.getString(R.string.timetype))
                h(ContextCompat.getColor(appContext, R.color.gray_line))

                o(ContextCompat.getColor(appContext, R.color.black))
                n(ContextCompat.getColor(appContext, R.color.gary))
                e(ContextCompat.getColor(appContext, R.color.gary))
                l(ContextCompat.getColor(appContext, R.color.gary))
                d(ContextCompat.getColor(appContext, R.color.black))
                g(18)
        }.a<DateSortType>()

        // indexOf yields -1 when viewModel.type is not one of the entries in types.
        pvOptions2.A(viewModel.types )
        pvOptions2.D(
            viewModel.types.indexOf(viewModel.type)
            )


        pvOptions2.v()
    }

    /**
     * Chooses by the type's place in types: types[0] leads to a start date followed by an end
     * date, types[1] to a month, and any other type to a year.
     */
    private fun showDatePicker() {

        if (viewModel.type == viewModel.types[0]) {

            showStartDatePicker()

        } else {
            if (viewModel.type == viewModel.types[1]) {
                showMonthPicker()
            } else {
                showYearPicker()
            }
        }

    }

    private fun showStartDatePicker() {
        // 时间选择器
        val calendar = Calendar.getInstance()
        // A start of 0 means none has been chosen, so the current time is used. Otherwise seconds
        // are turned into milliseconds, e.g. 1700000000 becomes 1700000000000.
        calendar.timeInMillis = if (viewModel.start != 0L) {
            viewModel.start * 1000
        } else {
            System.currentTimeMillis()
        }

        // The date is stored in seconds, with the milliseconds truncated by the division. No
        // reload happens here: the range only takes effect after showEndDatePicker's callback
        // runs.
        val pvTime = b(context) { date: Date, _: View? ->

            viewModel.start = date.time / 1000
            showEndDatePicker()
        }
            .o(booleanArrayOf(true, true, true, false, false, false))
            .h(
                appContext.getString(R.string.year),
                appContext.getString(R.string.month),
                appContext.getString(R.string.day),
                null,
                null,
                null
            )
            .e(calendar)
            .j(AppUtils.getMinDate(), AppUtils.getMaxDate())
            .k(ContextCompat.getColor(appContext, R.color.gary))
            .d(ContextCompat.getColor(appContext, R.color.gary))
            .l(ContextCompat.getColor(appContext, R.color.gary))
            .c(ContextCompat.getColor(appContext, R.color.black))
            .m(ContextCompat.getColor(appContext, R.color.black))
            .g(ContextCompat.getColor(appContext, R.color.fline))
            .i(true)
            .n(getString(R.string.choosestart))
            .b(false).apply {
                if (viewModel.english) {
                    b(true)

                }
            }
            .a()

        pvTime.v()

    }

    /**
     * Precondition: viewModel.start must already hold the chosen start. It seeds the calendar, and
     * the same calendar replaces AppUtils.getMinDate() as the first argument to j.
     */
    private fun showEndDatePicker() {
        // 时间选择器
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = viewModel.start * 1000

        var pvTime = b(context) { date: Date, _: View? ->

            viewModel.end = date.time / 1000

            // updateTime runs only once start and end are both set. The reload then depends on
            // isChanged, as in the other date flows.
            viewModel.updateTime()
            if (viewModel.isChanged()) loadData()


        }.o(booleanArrayOf(true, true, true, false, false, false))
            .h(
                appContext.getString(R.string.year),
                appContext.getString(R.string.month),
                appContext.getString(R.string.day),
                null,
                null,
                null
            )
            .e(calendar)
            .j(calendar, AppUtils.getMaxDate())
            .k(ContextCompat.getColor(appContext, R.color.gary))
            .d(ContextCompat.getColor(appContext, R.color.gary))
            .l(ContextCompat.getColor(appContext, R.color.gary))
            .c(ContextCompat.getColor(appContext, R.color.black))
            .m(ContextCompat.getColor(appContext, R.color.black))
            .g(ContextCompat.getColor(appContext, R.color.fline))
            .i(true)
            .b(true).n(appContext.getString(R.string.chooseend))
            .apply {
                if (viewModel.english) {
                    b(true)

                }
            }
            .a()

        pvTime.v()

    }

    /**
     * A month choice sets only start and calls updateTime at once; unlike the types[0] flow, no
     * end date is asked for.
     */
    private fun showMonthPicker() {
        // 时间选择器
        val calendar = Calendar.getInstance()
        // Same seeding as the start-date flow: 0 falls back to the current time.
        calendar.timeInMillis = if (viewModel.start != 0L) {
            viewModel.start * 1000
        } else {
            System.currentTimeMillis()
        }

        val pvTime = b(context) { date: Date, _: View? ->

            viewModel.start = date.time / 1000
            viewModel.updateTime()
            if (viewModel.isChanged()) loadData()

        }
            .o(booleanArrayOf(true, true, false, false, false, false))
            .h(
                appContext.getString(R.string.year),
                appContext.getString(R.string.month),
                appContext.getString(R.string.day),
                null,
                null,
                null
            )
            .e(calendar)
            .j(AppUtils.getMinDate(), AppUtils.getMaxDate())
            .k(ContextCompat.getColor(appContext, R.color.gary))
            .d(ContextCompat.getColor(appContext, R.color.gary))
            .l(ContextCompat.getColor(appContext, R.color.gary))
            .c(ContextCompat.getColor(appContext, R.color.black))
            .m(ContextCompat.getColor(appContext, R.color.black))
            .g(ContextCompat.getColor(appContext, R.color.fline))
            .i(true)
            .b(false)
            .n(getString(R.string.choosemonth))
            .apply {
                // In English mode, the year/month/day strings given to h above are overridden with
                // six nulls.
                if (viewModel.english) {
                    b(true)
                    h(
                        null,
                        null,
                        null,
                        null,
                        null,
                        null
                    )
                }
            }
            .a()
        pvTime.v()

    }

    /**
     * Same flow as the month choice: start is stored, updateTime is called, and data reloads on
     * change.
     */
    private fun showYearPicker() {
        // 时间选择器
        val calendar = Calendar.getInstance()

        calendar.timeInMillis = if (viewModel.start != 0L) {
            viewModel.start * 1000
        } else {
            System.currentTimeMillis()
        }


        val pvTime = b(context) { date: Date, _: View? ->

            viewModel.start = date.time / 1000
            viewModel.updateTime()
            if (viewModel.isChanged()) loadData()
        }.o(booleanArrayOf(true, false, false, false, false, false))
            .h(
                appContext.getString(R.string.year),
                appContext.getString(R.string.month),
                appContext.getString(R.string.day),
                null,
                null,
                null
            )
            .e(calendar)
            .j(AppUtils.getMinDate(), AppUtils.getMaxDate())
            .k(ContextCompat.getColor(appContext, R.color.gary))
            .d(ContextCompat.getColor(appContext, R.color.gary))
            .l(ContextCompat.getColor(appContext, R.color.gary))
            .c(ContextCompat.getColor(appContext, R.color.black))
            .m(ContextCompat.getColor(appContext, R.color.black))
            .g(ContextCompat.getColor(appContext, R.color.fline))
            .n(getString(R.string.chooseyear))
            .i(true)
            .b(false)
            .apply {
                // Same English-mode override as in the month choice.
                if (viewModel.english) {
                    b(true)
                    h(
                        null,
                        null,
                        null,
                        null,
                        null,
                        null
                    )
                }
            }
            .a()
        pvTime.v()
    }

    /**
     * The layout is inflated with a null parent and attachToRoot false; the annotation silences
     * lint's warning about the null parent.
     */
    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(appContext),
            R.layout.fragment_grallery,
            null,
            false
        )
        return binding.root
    }

    override fun initView() {
        // A missing argument bundle or a missing DEVICE_ID both give id 0.
        viewModel.id = arguments?.getInt("DEVICE_ID", 0) ?: 0
        val deviceName = arguments?.getString("DEVICE_NAME")

        // 关闭
        binding.topBar.addLeftImageButton(R.mipmap.back, R.id.back_button)
            .setOnClickListener { popBackStack() }
        // deviceName may be null when the argument is absent; it is still formatted into the title
        // string.
        binding.topBar.setTitle(getString(R.string.title_gallery, deviceName))
        // 下拉刷新
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }
        // 设置列表
        binding.list.run {
            // The grid has four columns, with the fragment's shared adapter attached.
            layoutManager = GridLayoutManager(this@NBIGalleryFragment.context, 4)
            adapter = this@NBIGalleryFragment.adapter
        }


        // A null tips value passes null for both header texts.
        viewModel.tips.observe(this) {
            adapter.setHeadTexts(it?.first, it?.second)
        }

    }

    /**
     * Left empty because initView reads the arguments directly.
     */
    override fun onArgumentsReceived(bundle: Bundle?) {}

    override fun loadData() {
        // setRefresh runs before the fetch, and the result goes to setList, unlike the load-more
        // path, which uses addDataList.
        viewModel.setRefresh()
        viewModel.getGallery(Observer({
            // The first lambda stops the spinner and returns false, the same value the load-more
            // path returns from its first lambda.
            binding.refreshLayout.isRefreshing = false
            false
        }, {
            // The second lambda turns the refresh spinner on while the request is in progress.
            binding.refreshLayout.isRefreshing = true
        }, {
            binding.refreshLayout.isRefreshing = false

            // The spinner is cleared before the adapter's list is set from the result.
            adapter.setList(it)
        }))
    }
}
