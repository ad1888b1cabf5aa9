/*
 * Describes one control device: its nodes in groups, its sensor readings and its identifiers.
 * getDeviceId lets callers use one id whichever of the two id fields the data filled in.
 * isConnected starts true until a caller changes it.
 */
package com.alvatec.farmuser.bean;

import com.blankj.utilcode.util.ObjectUtils;

import java.util.ArrayList;

public class NBIControlDeviceListBean implements NBIBaseBean {
    /**
     * Each inner list is one group of DeviceInfo nodes, and the outer list holds the groups.
     */
    public ArrayList<ArrayList<DeviceInfo>> list;
    public ArrayList<SensorInfo> sensor;
    public String id;
    public String name;
    public String farm_id;
    public String green_house_id;
    public String physical_sn;
    public String device_id;
    public String device_type;
    public boolean isConnected = true;

    /**
     * Returns id instead of device_id whenever ObjectUtils.isEmpty(device_id) holds.
     */
    public String getDeviceId() {
        return ObjectUtils.isEmpty(device_id) ? id : device_id;
    }

    public static class SensorInfo implements java.io.Serializable {
        public String name;
        public String alarming_time;
        public String sensor_id;
        public String unit;
        public String amount;
        public String master_id;
    }

    public static class DeviceInfo implements java.io.Serializable {
        public String node_name;
        public String state;
        public String node_num;
        public String physical_sn;
        public String node_type;
    }
}
