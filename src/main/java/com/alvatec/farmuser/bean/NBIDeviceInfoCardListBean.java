/*
 * A list of sensor cards under one shared time. Each card keeps amount, min and max as strings, so
 * callers parse them.
 */
package com.alvatec.farmuser.bean;

import java.util.ArrayList;

public class NBIDeviceInfoCardListBean implements NBIBaseBean {
    public ArrayList<DeviceCardInfo> list;
    public String time;

    public static class DeviceCardInfo {
        public String sensor_name;
        public String socket_name;
        public String amount;
        public String unit;
        public String min;
        public String max;
    }
}
