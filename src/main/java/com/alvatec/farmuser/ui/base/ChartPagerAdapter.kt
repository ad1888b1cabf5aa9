package com.alvatec.farmuser.ui.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages over a fixed list of chart fragments, one page per fragment in list order.
 */
class ChartPagerAdapter(fragmentManager: FragmentManager?, private val fragments: List<Fragment>) :
    FragmentPagerAdapter(fragmentManager!!) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
