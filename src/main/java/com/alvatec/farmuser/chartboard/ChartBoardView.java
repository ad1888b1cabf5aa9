/*
 * Method-less view type that ChartBoardPresenter and BoardListPresenter attach to.
 */
package com.alvatec.farmuser.chartboard;

import com.alvatec.farmuser.application.base.MvpView;

public interface ChartBoardView extends MvpView {
}
