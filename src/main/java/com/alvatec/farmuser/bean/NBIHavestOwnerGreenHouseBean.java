/*
 * Wraps a list of greenhouse and pipe pairs, each entry holding the ids and names of both, with no
 * logic of its own.
 */
package com.alvatec.farmuser.bean;

import java.util.List;

public class NBIHavestOwnerGreenHouseBean implements NBIBaseBean {
    public List<NBIGreenHouseBean> list;
    public static class NBIGreenHouseBean
    {
        public String pipe_name;
        public String green_house_id;
        public String green_house_name;
        public String pipe_id;
    }
}
