/*
 * Event holding which HomeFragment pager should be selected.
 */
package com.alvatec.farmuser.event

import com.alvatec.farmuser.ui.fragment.home.HomeFragment

class PagerEvent(val mNeedToSelect: HomeFragment.Pager) : NBIEvent()
