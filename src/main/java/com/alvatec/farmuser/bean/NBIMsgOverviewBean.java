/*
 * Holds one message category's unread count and its latest message, and turns that latest message
 * into a display string. getLatest converts the loosely typed latest field into an NBILatestMsg,
 * and getShowMsg uses the app context's string resources to pick the text from it. The ALARM,
 * NOTICE and PLAN constants are the type codes it compares against.
 */
package com.alvatec.farmuser.bean;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.alvatec.farmuser.NBIApplication;
import com.alvatec.farmuser.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NBIMsgOverviewBean implements NBIBaseBean {

    public static final String ALARM = "1";      //报警
    public static final String NOTICE = "2";     //通知
    public static final String PLAN = "3";       //计划

    @Retention(RetentionPolicy.SOURCE)
    public @interface MSG_TYPE {

    }

    /**
     * msg_type : 2
     * unread : 100
     * latest : {"user_name":"","payload":"控制设备:梨台9号汇流箱_3 阀门设备,0","name":"","content":"","type":"0","created":"1566788187","source":"2"}
     */

    public String msg_type;
    public String unread;
    /**
     * Typed as Object because the value can be either a string or a JSON object, and getLatest
     * handles both cases.
     */
    public Object latest;

    /**
     * A String yields null. A LinkedTreeMap, which Gson builds for an untyped object, is written
     * back to JSON and read as NBILatestMsg. Anything else, including null, also yields null. Each
     * call parses again.
     */
    public NBILatestMsg getLatest() {
        if (latest instanceof String) {
            return null;
        } else if (latest instanceof LinkedTreeMap) {
            Gson gson = new Gson();
            return gson.fromJson(gson.toJson(latest), NBILatestMsg.class);
        }
        return null;
    }

    public String getShowMsg() {
        Context context = NBIApplication.getContext();
        if (getLatest() == null) {
            return context.getString(R.string.string_no_data);
        }
        if (!StringUtils.isEmpty(getLatest().content)) {
            return getLatest().content;
        }
        // Reached only when content is empty, and a payload of exactly "0" is returned as is.
        if (!StringUtils.isEmpty(getLatest().payload) && "0".equals(getLatest().payload)) {
            return getLatest().payload;
        }

        // For type "3", user_name "A" and name "P", the plan string is formatted with "A" and with
        // "P" wrapped in a green font tag. A type such as "2" sets no format and falls back to the
        // no-data string.
        String h5Str = "<font color='#3EB251'>" + getLatest().name + "</font>";
        String format = null;
        if (ALARM.equals(getLatest().type)) { //报警
            format = context.getString(R.string.string_msg_alarm, getLatest().user_name, h5Str);
        } else if (PLAN.equals(getLatest().type)) {
            format = context.getString(R.string.string_msg_plan, getLatest().user_name, h5Str);
        } else if ("0".equals(getLatest().type)) {
            String h5StrIsOpen = "<font color='#3EB251'>" + getLatest().payload + "</font>";
            format = context.getString(R.string.string_msg_other, getLatest().user_name, h5StrIsOpen);
        }

        if (format == null) {
            return context.getString(R.string.string_no_data);
        }

        return format;
    }

    /**
     * A null or non-numeric unread logs its stack trace and counts as 0.
     */
    public int getUnreadCount () {
        try {
            return Integer.parseInt(unread);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static class NBILatestMsg {
        /**
         * user_name :
         * payload : 控制设备:梨台9号汇流箱_3 阀门设备,0    //设备信息
         * name :              //计划名称
         * content :
         * type : 0
         * created : 1566788187
         * source : 2
         */

        public String user_name;
        public String payload;
        public String name;
        public String content;
        public String type;
        public String created;
        public String source;

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }
}
