/*
 * One farm notice message with its sender, source, type and an unparsed payload string. toString
 * renders it as JSON through Gson.
 */
package com.alvatec.farmuser.bean;

import com.google.gson.Gson;

public class NBIMsgFarmNoticeBean implements NBIBaseBean {
    public String id;
    public String created;
    public String payload;
    public String source;
    public String user_id;
    public String user_name;
    public String thumb_url;
    public String type;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
