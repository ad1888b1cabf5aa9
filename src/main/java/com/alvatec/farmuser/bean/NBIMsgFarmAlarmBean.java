/*
 * One farm alarm message: the greenhouse, crops, leader and a metric with its value, unit and
 * level, all kept as strings. toString dumps the whole message as JSON through Gson.
 */
package com.alvatec.farmuser.bean;

import com.google.gson.Gson;

public class NBIMsgFarmAlarmBean implements NBIBaseBean {
    public String id;
    public String created;
    public String house_id;
    public String house_name;
    public String area;
    public String crops;
    public String leader;
    public String metric_val;
    public String metric;
    public String metric_unit;
    public String metric_level;
    public String unit;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
