/*
 * View type for HarvestDetailPresenter. It declares no methods beyond MvpView.
 */
package com.alvatec.farmuser.harvestrecord;

import com.alvatec.farmuser.application.base.MvpView;

public interface HarvestDetailView extends MvpView {

}
