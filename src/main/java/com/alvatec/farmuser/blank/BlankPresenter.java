/*
 * Presenter with an untyped view that only forwards its context to BasePresenter.
 */
package com.alvatec.farmuser.blank;

import android.content.Context;

import com.alvatec.farmuser.application.base.BasePresenter;

public class BlankPresenter extends BasePresenter<Object> {

    public BlankPresenter(Context context){
        super(context);
    }
}
