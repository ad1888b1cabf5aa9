/*
 * Presenter with an untyped view whose only behaviour is passing the context to BasePresenter.
 */
package com.alvatec.farmuser.monitor.presenter;

import android.content.Context;

import com.alvatec.farmuser.application.base.BasePresenter;

public class PlaceholderPresenter extends BasePresenter<Object> {

    public PlaceholderPresenter(Context context){
        super(context);
    }
}
