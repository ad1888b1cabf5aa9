/*
 * Presenter that adds nothing to BasePresenter. Its view type parameter is Object.
 */
package com.alvatec.farmuser.cropvariety;

import android.content.Context;

import com.alvatec.farmuser.application.base.BasePresenter;

public class PlaceholderPresenter extends BasePresenter<Object> {
    public PlaceholderPresenter(Context context) {
        super(context);
    }
}
