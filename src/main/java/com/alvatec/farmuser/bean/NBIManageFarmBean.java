/*
 * Describes one planting facility with its owner, region and crop names, and is Parcelable so it
 * can be passed between Android components. As an IShowTitleModel it supplies the facility name as
 * its display text. The parcel constructor reads fields in the same order writeToParcel writes
 * them, with crop_list last in both, so a new field must go at the same place on each side.
 */
package com.alvatec.farmuser.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.alvatec.farmuser.bean.model.IShowTitleModel;

import java.util.ArrayList;

public class NBIManageFarmBean implements NBIBaseBean, Parcelable, IShowTitleModel {
    private String green_house_id;
    private String green_house_name;
    private String type;
    private String area;
    private ArrayList<String> crop_list;
    private String owner_id;
    private String owner_name;
    /**
     * Has no setter; within this class only the parcel constructor assigns it, and getOwner_name
     * prefers it over owner_name.
     */
    private String owner;
    private String region_id;
    private String region_name;

    public NBIManageFarmBean() {
    }

    protected NBIManageFarmBean(Parcel in) {
        green_house_id = in.readString();
        green_house_name = in.readString();
        type = in.readString();
        area = in.readString();
        owner_id = in.readString();
        owner_name = in.readString();
        owner = in.readString();
        region_id = in.readString();
        region_name = in.readString();
        crop_list = in.createStringArrayList();
    }

    public static final Creator<NBIManageFarmBean> CREATOR = new Creator<NBIManageFarmBean>() {
        @Override
        public NBIManageFarmBean createFromParcel(Parcel in) {
            return new NBIManageFarmBean(in);
        }

        @Override
        public NBIManageFarmBean[] newArray(int size) {
            return new NBIManageFarmBean[size];
        }
    };

    public String getArea() {
        return area;
    }

    public ArrayList<String> getCrop_list() {
        return crop_list;
    }

    public String getGreen_house_id() {
        return green_house_id;
    }

    public String getGreen_house_name() {
        return green_house_name;
    }

    public String getOwner_id() {
        return owner_id;
    }

    // owner 不为空时优先返回 owner
    public String getOwner_name() {
        // StringUtils.isEmpty treats both null and "" as empty. With owner "" and owner_name "B"
        // the result is "B", while owner "A" is returned whatever owner_name holds.
        if (!StringUtils.isEmpty(owner)) {
            return owner;
        }
        return owner_name;
    }

    public String getRegion_id() {
        return region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    /**
     * Returns the name field unchanged, so the display text may be null.
     */
    @Override
    public String getShowContent() {
        return green_house_name;
    }

    public String getType() {
        return type;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCrop_list(ArrayList<String> crop_list) {
        this.crop_list = crop_list;
    }

    public void setGreen_house_id(String green_house_id) {
        this.green_house_id = green_house_id;
    }

    public void setGreen_house_name(String green_house_name) {
        this.green_house_name = green_house_name;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    /**
     * Has no visible effect through getOwner_name while owner is non-empty.
     */
    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the raw owner_name and owner rather than getOwner_name, so both survive a round trip
     * and the preference is applied again after unparcelling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(green_house_id);
        dest.writeString(green_house_name);
        dest.writeString(type);
        dest.writeString(area);
        dest.writeString(owner_id);
        dest.writeString(owner_name);
        dest.writeString(owner);
        dest.writeString(region_id);
        dest.writeString(region_name);
        // writeStringList accepts a null list, and createStringArrayList then reads it back as
        // null.
        dest.writeStringList(crop_list);
    }
}
