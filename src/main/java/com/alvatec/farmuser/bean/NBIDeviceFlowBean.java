/*
 * Holds one remaining-flow value, kept as text.
 */
package com.alvatec.farmuser.bean;

public class NBIDeviceFlowBean implements NBIBaseBean {
    public String rest_flow;
}
