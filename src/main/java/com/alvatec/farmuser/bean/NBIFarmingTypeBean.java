/*
 * Carries an id and a name as strings, exposed through getters only, without setters.
 */
package com.alvatec.farmuser.bean;

/**
 * Describe: 农事类型
 */
public class NBIFarmingTypeBean implements NBIBaseBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
