/*
 * View for paged board lists; ListBoardPresenter flags page 1 as new.
 */
package com.alvatec.farmuser.board.data;

import com.alvatec.farmuser.application.base.MvpView;

public interface BoardPageView extends MvpView {
    void showBoardList(boolean isRefresh, ListBoardPresenter.BoardListResult result);
}
