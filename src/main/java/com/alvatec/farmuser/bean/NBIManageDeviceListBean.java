/*
 * Groups the devices of one type with the type code, its name and an amount kept as text, and is
 * Parcelable so it can be passed between Android components. The device list travels inside the
 * parcel through NBIManageDeviceBean's CREATOR. setTypeInfo on each device can copy its type
 * fields from this bean.
 */
package com.alvatec.farmuser.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;

// 某一种设备分类的列表
public class NBIManageDeviceListBean implements NBIBaseBean, Parcelable {

    private String type;
    private String type_name;
    private ArrayList<NBIManageDeviceBean> list;
    /**
     * Held as a String and set independently of list, so it need not equal list.size().
     */
    private String amount;

    public NBIManageDeviceListBean() {
    }

    protected NBIManageDeviceListBean(Parcel in) {
        type = in.readString();
        type_name = in.readString();
        // Must come after the two strings and before amount, mirroring writeToParcel; a null list
        // written by writeTypedList comes back null.
        list = in.createTypedArrayList(NBIManageDeviceBean.CREATOR);
        amount = in.readString();
    }

    public static final Creator<NBIManageDeviceListBean> CREATOR = new Creator<NBIManageDeviceListBean>() {
        @Override
        public NBIManageDeviceListBean createFromParcel(Parcel in) {
            return new NBIManageDeviceListBean(in);
        }

        @Override
        public NBIManageDeviceListBean[] newArray(int size) {
            return new NBIManageDeviceListBean[size];
        }
    };

    public String getAmount() {
        return amount;
    }

    public ArrayList<NBIManageDeviceBean> getList() {
        return list;
    }

    public String getType() {
        return type;
    }

    public String getType_name() {
        return type_name;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setList(ArrayList<NBIManageDeviceBean> list) {
        this.list = list;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(type_name);
        dest.writeTypedList(list);
        dest.writeString(amount);
    }
}
