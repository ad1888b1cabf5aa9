package com.alvatec.farmuser.board.data;

import com.alvatec.farmuser.application.base.MvpView;

/**
 * A view that shows the board list results built by ListBoardPresenter.
 */
public interface BoardView extends MvpView {
    /**
     * 展示Board 列表数据
     * @param isRefresh 是否是刷新，不是刷新是上啦加载
     * @param result 数据内容
     */
    void showBoardResult(boolean isRefresh, ListBoardPresenter.BoardListResult result);
}
