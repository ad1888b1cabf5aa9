/*
 * Builds a ChartBoardPresenter on this presenter's context and attaches the given ChartBoardView
 * to it.
 */
package com.alvatec.farmuser.board;

import android.content.Context;

import com.alvatec.farmuser.application.base.BasePresenter;
import com.alvatec.farmuser.chartboard.ChartBoardPresenter;
import com.alvatec.farmuser.chartboard.ChartBoardView;

public class BoardListPresenter extends BasePresenter {

    public BoardListPresenter(Context context, ChartBoardView view) {
        super(context);
        chartPresenter = new ChartBoardPresenter(this.context);
        chartPresenter.attachView(view);
    }

    /**
     * Field initializers run before the constructor body, so this null never overwrites that
     * presenter.
     */
    private ChartBoardPresenter chartPresenter = null;
}
