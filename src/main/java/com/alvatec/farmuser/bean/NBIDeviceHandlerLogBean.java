/*
 * Holds a device's operation log, where each entry keeps its time, content and user name as text.
 */
package com.alvatec.farmuser.bean;

import java.util.ArrayList;

public class NBIDeviceHandlerLogBean implements NBIBaseBean {
    public ArrayList<LogBean>        log;

    public static class LogBean {
        public String created;
        public String content;
        public String user_name;
    }
}
