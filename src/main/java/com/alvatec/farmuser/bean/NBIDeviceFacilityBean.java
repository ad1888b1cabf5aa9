/*
 * A facility switch record; isOpen starts false and isWaitingResponse starts true until a caller
 * updates them.
 */
package com.alvatec.farmuser.bean;

public class NBIDeviceFacilityBean implements NBIBaseBean {
    public String  id;
    public String  device_id;
    public String  type;
    public String  name;
    public String  created_at;
    public String  sn;
    public boolean isOpen         = false;
    public boolean isWaitingResponse = true;
}
