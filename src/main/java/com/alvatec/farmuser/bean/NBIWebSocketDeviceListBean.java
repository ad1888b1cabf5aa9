/*
 * Carries a device id, a type string and the on or off status of each of the device's equipments.
 */
package com.alvatec.farmuser.bean;

import java.util.ArrayList;

public class NBIWebSocketDeviceListBean implements NBIBaseBean {

    /**
     * type : echart_status
     * device : 7A64D6F5-9E9D-929A-4911-C2B3CF37947C
     * equipments : [{"id":"4","status":"0"},{"id":"5","status":"0"},{"id":"6","status":"0"}....]
     */

    public String type;
    public String device;
    public ArrayList<FacilityBean> equipments;

    public static class FacilityBean {
        /**
         * id : 4
         * status : 0
         */
        public String id;
        public String status;

        /**
         * Only status "1" counts as open; "0", null or any other value counts as closed.
         */
        public boolean isOpen() {
            return "1".equals(status);
        }
    }
}
