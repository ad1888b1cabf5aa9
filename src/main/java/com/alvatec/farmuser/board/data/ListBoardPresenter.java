/*
 * Board presenter for list payloads: its required key is "list", and onDataLoaded turns the raw
 * payload into a BoardListResult, keeps the raw payload in data and reports to the view by
 * interface, so a view implementing both BoardView and BoardPageView receives both calls.
 */
package com.alvatec.farmuser.board.data;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;

public class ListBoardPresenter extends BoardDataPresenter {
    @Override
    public String getDataKey() {
        return "list";
    }

    public ListBoardPresenter(Context context, String boardKey) {
        super(context, boardKey);
    }

    public static class BoardListResult {
        public String boardKey;
        public String boardName;
        public ArrayList<Object> list;
    }

    @Override
    public void onDataLoaded(boolean isRefresh, Object data) {
        Gson gson = new Gson();

        // The JSON round trip fills fields by name; missing keys stay null.
        BoardListResult result = gson.fromJson(gson.toJson(data), ListBoardPresenter.BoardListResult.class);
        this.data = data;
        if (getView() instanceof BoardView) {
            ((BoardView) getView()).showBoardResult(isRefresh, result);
        }
        if (getView() instanceof BoardPageView) {
            boolean isNewData = page == 1;
            ((BoardPageView) getView()).showBoardList(isNewData, result);
        }
    }
}
