/*
 * Groups a device's base data, its chart series and chart date, its current sensor cards, a socket
 * count and its sensor list. The now field reuses NBIDeviceInfoCardListBean.DeviceCardInfo, so
 * changes to that class also reach this bean.
 */
package com.alvatec.farmuser.bean;

import java.util.ArrayList;

public class NBIDeviceFormBean implements NBIBaseBean {
    public NBIManageDeviceBean                    base;
    public ArrayList<NBILineChartBean>            chart;
    public String                                 chart_date;
    public ArrayList<NBIDeviceInfoCardListBean.DeviceCardInfo> now;
    public String                                 socket_count;
    public ArrayList<SensorInfo> sensor;

    /**
     * A separate type from NBIControlDeviceListBean.SensorInfo, and it is not Serializable.
     */
    public static class SensorInfo {
        public String sensor_name;
        public String sensor_id;
        public String unit;
    }
}
