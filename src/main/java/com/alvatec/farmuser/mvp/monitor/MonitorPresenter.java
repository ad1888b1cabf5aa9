package com.alvatec.farmuser.mvp.monitor;

import android.content.Context;

import com.alvatec.farmuser.application.base.BasePresenter;
import com.alvatec.farmuser.application.base.MvpView;

/**
 * Presenter of the monitor home page; the page loads its data through its view models.
 */
public class MonitorPresenter extends BasePresenter<MvpView> {

    public MonitorPresenter(Context context){
        super(context);
    }
}
