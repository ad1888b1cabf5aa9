/*
 * One plan notification that points to a plan_id, with its greenhouse, farming work, pipe,
 * deadline, source and user. toString renders it as JSON through Gson.
 */
package com.alvatec.farmuser.bean;

import com.google.gson.Gson;

public class NBIMsgFarmPlanBean implements NBIBaseBean {
    public String id;
    public String created;
    public String plan_id;
    public String green_house_name;
    public String farming;
    public String pipe_name;
    public String deadline;
    public String source;
    public String user_name;
    public String type;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

}
