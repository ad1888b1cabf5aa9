/*
 * Presenter for a HarvestDetailView that has no request logic of its own.
 */
package com.alvatec.farmuser.harvestrecord;

import android.content.Context;

import com.alvatec.farmuser.application.base.BasePresenter;

public class HarvestDetailPresenter extends BasePresenter<HarvestDetailView> {

    public HarvestDetailPresenter(Context context) {
        super(context);
    }

    /**
     * Only forwards to BasePresenter.attachView with the given view.
     */
    public void bindView(HarvestDetailView harvestDetailView) {
        super.attachView(harvestDetailView);
    }
}
