/*
 * Carries a page of machine-use records, each with a farming task name, two times and a user name
 * as strings, plus page data; all fields are public and start null.
 */
package com.alvatec.farmuser.bean;

import com.google.gson.Gson;

import java.util.ArrayList;

public class NBIMachineUseListBean implements NBIBaseBean {
    public ArrayList<NBIMachineUseBean> use;
    public NBIPageBean page;

    public static class NBIMachineUseBean implements NBIBaseBean {
        public String farming_name;
        public String used_time;
        public String finish_time;
        public String user_name;

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }
}
