/*
 * Carries one message entry: the sender's id, name and thumbnail URL, a date, a title and a nested
 * mission detail. It has plain accessors and no logic, and every field stays null until it is set.
 */
package com.alvatec.farmuser.bean;

public class NBIMessageBean implements NBIBaseBean {
    private String user_id;
    private String user_name;
    private String thumb_url;
    private String date;
    private String title;
    /**
     * NBIMissionDetailBean is both Parcelable and Serializable, so the nested mission can be
     * handed on by itself.
     */
    private NBIMissionDetailBean mission;

    public String getDate() {
        return date;
    }

    public NBIMissionDetailBean getMission() {
        return mission;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMission(NBIMissionDetailBean mission) {
        this.mission = mission;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
