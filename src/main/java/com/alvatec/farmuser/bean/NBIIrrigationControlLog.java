/*
 * Holds a total count and a list of irrigation control log entries, each with its device, group,
 * content and creation time as received.
 */
package com.alvatec.farmuser.bean;

import java.util.ArrayList;

public class NBIIrrigationControlLog implements NBIBaseBean {
    public String total;
    public ArrayList<LogBean> list;
    public static class LogBean
    {
        public String facility_list;
        public String group_id;
        public String id;
        public String content;
        public String device_id;
        public String name;
        public String created_at;
    }
}
