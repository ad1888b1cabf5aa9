/*
 * Describes one device and can be passed between Android components as a Parcelable. The Parcel
 * constructor reads strings in exactly the order writeToParcel writes them, so a new parcelled
 * field must go at the same position in both. setTypeInfo copies a list bean's type code and type
 * name onto the device, and toString prints the bean as Gson JSON.
 */
package com.alvatec.farmuser.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

// 单个设备的信息
public class NBIManageDeviceBean implements NBIBaseBean, Parcelable {

    private String device_id;
    private String device_name;
    private String physical_sn;
    private String green_house_name;
    private String status;
    private String data;
    private String battery;
    private String type_id;
    private String type_name;
    /**
     * Selection flag; starts false and changes only through setSelected.
     */
    private boolean selected;
    private String device_type;

    public NBIManageDeviceBean() {
    }

    protected NBIManageDeviceBean(Parcel in) {
        device_id = in.readString();
        device_name = in.readString();
        physical_sn = in.readString();
        green_house_name = in.readString();
        status = in.readString();
        data = in.readString();
        battery = in.readString();
        type_id = in.readString();
        type_name = in.readString();
    }

    /**
     * Android uses this static field to rebuild beans from a Parcel and to create typed arrays.
     * newArray returns an array of the requested size filled with nulls.
     */
    public static final Creator<NBIManageDeviceBean> CREATOR = new Creator<NBIManageDeviceBean>() {
        @Override
        public NBIManageDeviceBean createFromParcel(Parcel in) {
            return new NBIManageDeviceBean(in);
        }

        @Override
        public NBIManageDeviceBean[] newArray(int size) {
            return new NBIManageDeviceBean[size];
        }
    };

    public String getBattery() {
        return battery;
    }

    public String getData() {
        return data;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getDevice_type() {
        return device_type;
    }

    public String getGreen_house_name() {
        return green_house_name;
    }

    public String getPhysical_sn() {
        return physical_sn;
    }

    public String getStatus() {
        return status;
    }

    public String getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public void setGreen_house_name(String green_house_name) {
        this.green_house_name = green_house_name;
    }

    public void setPhysical_sn(String physical_sn) {
        this.physical_sn = physical_sn;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Copies the list's type into type_id and its type_name into type_name. For example, a list
     * bean with type "2" gives this device type_id "2". A null parentBean throws
     * NullPointerException.
     */
    public void setTypeInfo(NBIManageDeviceListBean parentBean) {
        setType_id(parentBean.getType());
        setType_name(parentBean.getType_name());
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    /**
     * Gson writes every instance field, including selected, and skips the static CREATOR.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used; the write order here must match the read order in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(device_id);
        dest.writeString(device_name);
        dest.writeString(physical_sn);
        dest.writeString(green_house_name);
        dest.writeString(status);
        dest.writeString(data);
        dest.writeString(battery);
        dest.writeString(type_id);
        dest.writeString(type_name);
    }
}
