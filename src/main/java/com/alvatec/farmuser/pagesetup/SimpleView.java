/*
 * Marker view interface that adds no methods to MvpView.
 */
package com.alvatec.farmuser.pagesetup;

import com.alvatec.farmuser.application.base.MvpView;

public interface SimpleView extends MvpView {

}
