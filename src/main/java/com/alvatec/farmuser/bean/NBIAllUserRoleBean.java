/*
 * Carries a list of RoleAuth entries, each with string fields and an isSlected flag; both classes
 * are Serializable.
 */
package com.alvatec.farmuser.bean;

import java.util.ArrayList;

public class NBIAllUserRoleBean implements NBIBaseBean {

    public ArrayList<RoleAuth> list;

    public static class RoleAuth implements java.io.Serializable {

        public String date;
        public String description;
        public String farm_id;
        public String id;
        public String level;
        public String name;
        public String status;
        public String thumb_url;
        public String type;
        /**
         * Kept beside the role data as a local flag.
         */
        public boolean isSlected;
    }


}
