/*
 * Callbacks for GreenRegionPresenter: one receives the loaded region list and the other signals
 * that a region was saved.
 */
package com.alvatec.farmuser.cropvariety;

import com.alvatec.farmuser.application.base.MvpView;
import com.alvatec.farmuser.bean.NBIGreenRegionBean;

import java.util.ArrayList;

public interface GreenRegionView extends MvpView {
    void showGreenRegions(ArrayList<NBIGreenRegionBean> greenRegions);

    void onGreenRegionAdded();
}
