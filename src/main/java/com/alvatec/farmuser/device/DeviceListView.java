/*
 * View that receives the control device list from DevicePresenter.loadControlDevices.
 */
package com.alvatec.farmuser.device;

import com.alvatec.farmuser.bean.NBIControlDeviceListBean;

import java.util.ArrayList;

public interface DeviceListView extends DeviceView {
    void showControlDevices(ArrayList<NBIControlDeviceListBean> data);
}
