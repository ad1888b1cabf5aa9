/*
 * Receives the serial number after DevicePresenter.unbindDevice succeeds.
 */
package com.alvatec.farmuser.device;

public interface DeviceUnbindView extends DeviceView {

    void onDeviceUnbound(String sn_no);
}
