/*
 * Base device view; its toast and progress methods come through MvpView.
 */
package com.alvatec.farmuser.device;

import com.alvatec.farmuser.application.base.MvpView;

public interface DeviceView  extends MvpView {

}
