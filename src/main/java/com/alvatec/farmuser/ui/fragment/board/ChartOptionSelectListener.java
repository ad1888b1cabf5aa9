/*
 * Adapts the picker's three-index selection callback to the board fragment. Everything needed is
 * captured at construction: the three option lists, the fragment, the chart option, its index and
 * the chart edit. When a is invoked, all of it is passed unchanged, together with the three
 * selected indices and the view, to NBICreateOrEditBoardFragment.callChinaTownSelected.
 */
package com.alvatec.farmuser.ui.fragment.board;

import android.view.View;

import com.bigkoo.pickerview.d.e_2;
import com.alvatec.farmuser.data.ChartEdit;
import com.alvatec.farmuser.data.ChartOption;

import java.util.List;

public final class ChartOptionSelectListener implements e_2 {
	public final List optionsFirst;

	public final List optionsSecond;

	public final List optionsThird;

	public final NBICreateOrEditBoardFragment boardFragment;

	public final ChartOption chartOption;

	public final int chartIndex;

	public final ChartEdit chartEdit;

	public ChartOptionSelectListener(List optionsFirst, List optionsSecond, List optionsThird, NBICreateOrEditBoardFragment boardFragment, ChartOption chartOption, int chartIndex, ChartEdit chartEdit) {
		this.optionsFirst = optionsFirst;
		this.optionsSecond = optionsSecond;
		this.optionsThird = optionsThird;
		this.boardFragment = boardFragment;
		this.chartOption = chartOption;
		this.chartIndex = chartIndex;
		this.chartEdit = chartEdit;
	}

	/**
	 * Receives one index per picker column. The captured values are final, so choosing options for
	 * a different chart needs a new listener instance.
	 */
	@Override
	public final void a(int index1, int index2, int index3, View view) {
		NBICreateOrEditBoardFragment.callChinaTownSelected(optionsFirst, optionsSecond, optionsThird, boardFragment, chartOption, chartIndex, chartEdit, index1, index2, index3, view);
	}
}
