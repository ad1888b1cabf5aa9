/*
 * Callbacks DevicePresenter uses for a device detail screen: form, flow and log results, plus
 * setRefreshing(false) after form, log or non-auth unbind failures.
 */
package com.alvatec.farmuser.device;

import com.alvatec.farmuser.bean.NBIDeviceFlowBean;
import com.alvatec.farmuser.bean.NBIDeviceFormBean;
import com.alvatec.farmuser.bean.NBIDeviceHandlerLogBean;

import java.util.ArrayList;

public interface DeviceDetailView extends DeviceView {
    void showDeviceForm(NBIDeviceFormBean form);

    void setRefreshing(boolean isOpen);

    void showDeviceFlow(NBIDeviceFlowBean flow);

    void showDeviceLogs(ArrayList<NBIDeviceHandlerLogBean.LogBean> logs, boolean isRefresh);
}
