/*
 * Presenter typed to ChartBoardView; its constructor only hands the context to BasePresenter, and
 * it declares no fields.
 */
package com.alvatec.farmuser.chartboard;

import android.content.Context;

import com.alvatec.farmuser.application.base.BasePresenter;

import java.util.ArrayList;

public class ChartBoardPresenter extends BasePresenter<ChartBoardView> {

    public ChartBoardPresenter(Context context) {
        super(context);
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }
}
