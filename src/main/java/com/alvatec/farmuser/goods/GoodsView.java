/*
 * View type for GoodsPresenter. It adds no methods to MvpView.
 */
package com.alvatec.farmuser.goods;

import com.alvatec.farmuser.application.base.MvpView;

public interface GoodsView extends MvpView {

}
