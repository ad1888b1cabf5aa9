/*
 * View type that HarvestRecordPresenter is bound to. It adds no methods to MvpView.
 */
package com.alvatec.farmuser.harvestrecord;

import com.alvatec.farmuser.application.base.MvpView;

public interface HarvestBaseView extends MvpView {

}
