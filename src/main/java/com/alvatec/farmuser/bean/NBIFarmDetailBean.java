/*
 * Holds one farm's details for display and for passing between components as a Serializable. Every
 * field is private, and most accessors just store and return values. The two greenhouse getters
 * return "0" when their stored value is empty, while the setters store raw values. toString lists
 * most fields for logging but leaves out the greenhouse and isMyself values.
 */
package com.alvatec.farmuser.bean;

import com.blankj.utilcode.util.StringUtils;

import java.io.Serializable;

/**
 * NBIFarmListBean holds lists of this type and is Serializable too, so any new field must also be
 * serializable, or serializing the list will fail.
 */
public class NBIFarmDetailBean implements Serializable {
    private String  role_name;
    private String  province;
    private String  city;
    private String  farmer_id;
    /**
     * Kept as an int while green_count and green_area are strings, so callers read the two kinds
     * differently.
     */
    private int     finished_plants;
    private String  city_num;
    private String  county;
    private String  farm_id;
    private String  farm_name;
    private String  farmer_name;
    private String  green_count;
    private String  green_area;
    private int     alert_times;
    /**
     * Starts false because no constructor sets it; only setMyself changes it.
     */
    private boolean isMyself;

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getFarmer_id() {
        return farmer_id;
    }

    public void setFarmer_id(String farmer_id) {
        this.farmer_id = farmer_id;
    }

    public int getFinished_plants() {
        return finished_plants;
    }

    public void setFinished_plants(int finished_plants) {
        this.finished_plants = finished_plants;
    }

    public String getCity_num() {
        return city_num;
    }

    public void setCity_num(String city_num) {
        this.city_num = city_num;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getFarm_id() {
        return farm_id;
    }

    public void setFarm_id(String farm_id) {
        this.farm_id = farm_id;
    }

    public String getFarm_name() {
        return farm_name;
    }

    public void setFarm_name(String farm_name) {
        this.farm_name = farm_name;
    }

    public String getFarmer_name() {
        return farmer_name;
    }

    public void setFarmer_name(String farmer_name) {
        this.farmer_name = farmer_name;
    }

    public int getAlert_times() {
        return alert_times;
    }

    public void setAlert_times(int alert_times) {
        this.alert_times = alert_times;
    }

    public boolean isMyself() {
        return isMyself;
    }

    public void setMyself(boolean myself) {
        isMyself = myself;
    }

    /**
     * Whenever StringUtils.isEmpty(green_count) holds, this returns "0" in place of the stored value. The setter
     * stores the raw value unchanged.
     */
    public String getGreen_count() {
        return StringUtils.isEmpty(green_count) ? "0" : green_count;
    }

    public void setGreen_count(String green_count) {
        this.green_count = green_count;
    }

    public String getGreen_area() {
        // Same empty-to-"0" rule as getGreen_count; e.g. a stored "" or null returns "0", and a
        // stored "12.5" returns "12.5".
        return StringUtils.isEmpty(green_area) ? "0" : green_area;
    }

    public void setGreen_area(String green_area) {
        this.green_area = green_area;
    }

    @Override
    public String toString() {
        // Leaves out green_count, green_area and isMyself. finished_plants is printed inside
        // quotes even though it is an int.
        return "NBIFarmDetailBean{" +
                "role_name='" + role_name + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", farmer_id='" + farmer_id + '\'' +
                ", finished_plants='" + finished_plants + '\'' +
                ", city_num='" + city_num + '\'' +
                ", county='" + county + '\'' +
                ", farm_id='" + farm_id + '\'' +
                ", farm_name='" + farm_name + '\'' +
                ", farmer_name='" + farmer_name + '\'' +
                ", alert_times=" + alert_times +
                '}';
    }
}
