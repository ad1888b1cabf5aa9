/*
 * Describes a device's status together with its list of nodes. device_type holds one of the six
 * string codes "1" to "6", which are kept here as constants. Each NodeInfo reports its own type as
 * display text from the app's string resources.
 */
package com.alvatec.farmuser.bean;

import com.alvatec.farmuser.NBIApplication;
import com.alvatec.farmuser.R;

import java.util.ArrayList;

public class NBIDeviceStatusBean implements NBIBaseBean {
    public String                     type_name;
    public String                     physical_sn;
    /**
     * [NBIDeviceStatusBean.MONITOR , NBIDeviceStatusBean.METEOROLOGICAL, NBIDeviceStatusBean.IRRIGATE,NBIDeviceStatusBean.WATER_PUMP, NBIDeviceStatusBean.CONTROL,NBIDeviceStatusBean.NEW_IRRIGATE]
     */
    public String                     device_type; // 添加设备时选择的设备种类
    /**
     * 监测类设备
     */
    public static final String        MONITOR         = "1";
    /**
     * 气象环境
     */
    public static final String        METEOROLOGICAL  = "2";
    /**
     * 灌溉控制器
     */
    public static final String        IRRIGATE        = "3";
    /**
     * 水泵控制器
     */
    public static final String        WATER_PUMP      = "4";
    /**
     * 控制类设备
     */
    public static final String        CONTROL         = "5";
    /**
     * 一键灌溉
     */
    public static final String        NEW_IRRIGATE    = "6";

    public ArrayList<NodeInfo>        node_list;
    public String                     customName;

    public static class NodeInfo implements NBIBaseBean {
        public String index;
        /**
         * 节点类型：1：监测节点 2：气象节点
         */
        public String type;
        public String name;
        public String node_num;
        public String physical_sn;

        /**
         * Only "2" maps to the meteorological label. Any other value, including null, gets the
         * collection label. Both branches read resources through the application context, so that
         * context must exist before the first call.
         */
        public String getType() {
            return "2".equals(type) ?
                    NBIApplication.Companion.getContext().getString(R.string.farmuser_type_metorological) :
                    NBIApplication.Companion.getContext().getString(R.string.farmuser_type_collection);
        }
    }
}
