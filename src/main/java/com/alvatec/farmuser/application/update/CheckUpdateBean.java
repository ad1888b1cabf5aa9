/*
 * Update-check data held in public string fields. `isForceUpdate` is true only when `update_type`
 * equals "1"; it is false for null or any other value.
 */
package com.alvatec.farmuser.application.update;

import com.alvatec.farmuser.bean.NBIBaseBean;

public class CheckUpdateBean implements NBIBaseBean {

    public String id;
    public String version_code;
    public String version_name;
    public String update_content;
    public String update_type;
    public String url;
    public String publish_time;


    public boolean isForceUpdate () {
        if ("1".equals(update_type)){
            return true;
        }
        return false;
    }
}
