/*
 * Describes one mission with string fields for plan, farm, greenhouse, deadline and finish time,
 * status, read flag, leader and pipe. The class implements both Serializable and Parcelable, so
 * either mechanism can pass it. The Parcel path writes all thirteen fields in declaration order
 * and reads them back in the same order. isFinished derives completion from the status string
 * alone.
 */
package com.alvatec.farmuser.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class NBIMissionDetailBean implements Serializable, Parcelable {
    private String plan_id;
    private String farm_id;
    private String finish_time;
    private String deadline;
    private String status;
    private String green_house_id;
    private String green_house_name;
    private String farming_name;
    /**
     * Kept as raw text; nothing here interprets it.
     */
    private String read;
    private String leader_id;
    private String leader_name;
    private String leader_url;
    private String pipe_name;

    /**
     * True only for the exact string "3": a null status, "03" or " 3" all give false. Calling
     * equals on the literal also keeps a null status from throwing.
     */
    public boolean isFinished() {
        return "3".equals(status);
    }

    public String getDeadline() {
        return deadline;
    }

    public String getFarm_id() {
        return farm_id;
    }

    public String getFarming_name() {
        return farming_name;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public String getGreen_house_id() {
        return green_house_id;
    }

    public String getGreen_house_name() {
        return green_house_name;
    }

    public String getLeader_id() {
        return leader_id;
    }

    public String getLeader_name() {
        return leader_name;
    }

    public String getLeader_url() {
        return leader_url;
    }

    public String getPipe_name() {
        return pipe_name;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public String getRead() {
        return read;
    }

    public String getStatus() {
        return status;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setFarm_id(String farm_id) {
        this.farm_id = farm_id;
    }

    public void setFarming_name(String farming_name) {
        this.farming_name = farming_name;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public void setGreen_house_id(String green_house_id) {
        this.green_house_id = green_house_id;
    }

    public void setGreen_house_name(String green_house_name) {
        this.green_house_name = green_house_name;
    }

    public void setLeader_id(String leader_id) {
        this.leader_id = leader_id;
    }

    public void setLeader_name(String leader_name) {
        this.leader_name = leader_name;
    }

    public void setLeader_url(String leader_url) {
        this.leader_url = leader_url;
    }

    public void setPipe_name(String pipe_name) {
        this.pipe_name = pipe_name;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Parcelable needs this static CREATOR; it delegates to the protected Parcel constructor.
     */
    public static final Creator<NBIMissionDetailBean> CREATOR = new Creator<NBIMissionDetailBean>() {
        @Override
        public NBIMissionDetailBean createFromParcel(Parcel source) {
            return new NBIMissionDetailBean(source);
        }

        @Override
        public NBIMissionDetailBean[] newArray(int size) {
            return new NBIMissionDetailBean[size];
        }
    };

    public NBIMissionDetailBean() {
    }

    /**
     * Must read the thirteen strings in the same order writeToParcel writes them, or every later
     * field shifts. Null strings survive the round trip as null.
     */
    protected NBIMissionDetailBean(Parcel in) {
        this.plan_id = in.readString();
        this.farm_id = in.readString();
        this.finish_time = in.readString();
        this.deadline = in.readString();
        this.status = in.readString();
        this.green_house_id = in.readString();
        this.green_house_name = in.readString();
        this.farming_name = in.readString();
        this.read = in.readString();
        this.leader_id = in.readString();
        this.leader_name = in.readString();
        this.leader_url = in.readString();
        this.pipe_name = in.readString();
    }

    /**
     * 0 signals that no file descriptors are included in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.plan_id);
        dest.writeString(this.farm_id);
        dest.writeString(this.finish_time);
        dest.writeString(this.deadline);
        dest.writeString(this.status);
        dest.writeString(this.green_house_id);
        dest.writeString(this.green_house_name);
        dest.writeString(this.farming_name);
        dest.writeString(this.read);
        dest.writeString(this.leader_id);
        dest.writeString(this.leader_name);
        dest.writeString(this.leader_url);
        dest.writeString(this.pipe_name);
    }
}
