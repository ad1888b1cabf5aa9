/*
 * Callbacks for CropVarietyPresenter. showVarieties may receive null when nothing is cached.
 */
package com.alvatec.farmuser.cropvariety;

import com.alvatec.farmuser.application.base.MvpView;
import com.alvatec.farmuser.bean.NBIVarietyBean;

import java.util.ArrayList;

public interface CropVarietyView extends MvpView {
    void showVarieties(ArrayList<NBIVarietyBean> varieties);

    void onVarietyAdded();
}
