/*
 * Holds one device reading as private string fields with plain getters and setters. No setter
 * validates, trims or parses its argument, and no getter supplies a default. Numeric-looking
 * values such as amount and used_time stay text, so callers must convert them and handle null or
 * bad input themselves.
 */
package com.alvatec.farmuser.bean;

public class NBIDeviceBean implements NBIBaseBean {

    private String amount;
    private String sensor_id;
    private String ctrl_type;
    private String used_time;
    private String socket_id;
    private String sensor_name;
    private String physical_sn;

    public String getAmount() {
        return amount;
    }

    public String getSensor_id() {
        return sensor_id;
    }

    public String getCtrl_type() {
        return ctrl_type;
    }

    public String getUsed_time() {
        return used_time;
    }

    public String getSocket_id() {
        return socket_id;
    }

    public String getSensor_name() {
        return sensor_name;
    }

    public String getPhysical_sn() {
        return physical_sn;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setSensor_id(String sensor_id) {
        this.sensor_id = sensor_id;
    }

    /**
     * The argument named socket_type is stored in ctrl_type, and getCtrl_type returns it.
     */
    public void setCtrl_type(String socket_type) {
        this.ctrl_type = socket_type;
    }

    public void setUsed_time(String used_time) {
        this.used_time = used_time;
    }

    public void setSocket_id(String socket_id) {
        this.socket_id = socket_id;
    }

    public void setSensor_name(String sensor_name) {
        this.sensor_name = sensor_name;
    }

    public void setPhysical_sn(String physical_sn) {
        this.physical_sn = physical_sn;
    }
}
