/*
 * Shows one kind of task message in two tabs, unread and read, each a NBIMissionMsgListFragment
 * page. The type comes from the MSG_TYPE argument, so onArgumentsReceived must run before initView
 * builds the title and pages.
 */
package com.alvatec.farmuser.ui.fragment.message

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import com.alvatec.farmuser.R
import com.alvatec.farmuser.ui.base.ChartPagerAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.tab.QMUITabSegment

/**
 * 计划/报警消息: the unread and read lists of one message type (MSG_TYPE 0 plan, 1 alarm) in two tabs.
 */
class NBIMissionMessageFragment : NBIBaseFragment() {
    /**
     * ButterKnife fills these views in onCreateView, so they are only usable after that call.
     */
    @BindView(R.id.topBar)
    lateinit var mTopBar: QMUITopBar

    @BindView(R.id.tabSegment)
    lateinit var mTabSegment: QMUITabSegment

    @BindView(R.id.container)
    lateinit var mViewPager: ViewPager

    /**
     * The default of 0 means a screen opened without arguments shows plan messages.
     */
    private var type = 0

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        val view = LayoutInflater.from(appContext).inflate(R.layout.fragment_mission_message, null)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onArgumentsReceived(bundle: Bundle?) {
        // A missing bundle or key also gives 0, the plan type.
        type = bundle?.getInt("MSG_TYPE", 0) ?: 0
    }

    override fun initView() {
        mTopBar.setTitle(if (type == 1) R.string.message_alarm else R.string.message_plan)
        mTopBar.addLeftImageButton(R.drawable.ic_back, R.id.top_bar_left_back).setOnClickListener { popBackStack() }
        val builder = mTabSegment.tabBuilder()
        mTabSegment.addTab(builder.setText(getString(R.string.message_unread)).build(appContext))
        mTabSegment.addTab(builder.setText(getString(R.string.message_read)).build(appContext))
        // The pages follow the tab order: MSG_READ false for the unread tab, then true for the
        // read tab.
        val fragments = listOf(false, true).map {
            NBIMissionMsgListFragment().apply { arguments = bundleOf("MSG_TYPE" to type, "MSG_READ" to it) }
        }
        // The child fragment manager is used because the pages live inside this fragment.
        mViewPager.adapter = ChartPagerAdapter(childFragmentManager, fragments)
        mTabSegment.setupWithViewPager(mViewPager, false)
    }

    override fun loadData() {
    }
}
