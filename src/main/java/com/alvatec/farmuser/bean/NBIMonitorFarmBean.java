/*
 * Describes a monitored farm: its name and type, and a list of greenhouses. Each greenhouse has an
 * area, crop names, device and alarm counts, a crop image and a client-side selection flag.
 */
package com.alvatec.farmuser.bean;

import com.alvatec.farmuser.AppUtils;

import java.util.ArrayList;

public class NBIMonitorFarmBean implements NBIBaseBean {

    public String name;
    public String type;

    public ArrayList<GreenhouseInfo> list;

    public static class GreenhouseInfo {

        public String id;
        public String name;
        public String area;
        public String typeName;
        public String type;
        public String[] crop_list;
        public String device_count;
        public String device_alarm;
        public String crop_url;
        public boolean isSelected;

        /**
         * Always appends "_" + AppUtils.imageSize + ".png", so a PNG is requested whatever the
         * source image was. A null crop_url gives a string starting with "null_".
         */
        public String getCrop_url() {
            return crop_url + "_" + AppUtils.imageSize + ".png";
        }
    }
}
