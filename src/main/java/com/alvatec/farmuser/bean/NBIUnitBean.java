/*
 * Describes a unit with its id, name and amount as strings, and can be passed through a Parcel.
 * getPickerViewText returns the unit name, and getId lets either unit_id or id act as the
 * identifier.
 */
package com.alvatec.farmuser.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;

import e.a.b.a;

/**
 * Describe: 单位bean类
 */
public class NBIUnitBean implements NBIBaseBean, Parcelable, a {
    /**
     * "unit_id":"3",
     * "unit":"千克",
     * "amount":"0.2"
     */

    private String unit_id;
    private String id;
    private String unit;
    private String amount;

    /**
     * Returns id whenever StringUtils.isEmpty(unit_id) holds, otherwise unit_id, so either field can supply the
     * id.
     */
    public String getId() {
        if (StringUtils.isEmpty(unit_id)) {
            return id;
        }
        return unit_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * The Gson output contains both unit_id and id, whichever of them getId would return.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Reads the four strings in exactly the order writeToParcel writes them: unit_id, id, unit,
     * amount. Changing one order without the other shifts every value.
     */
    protected NBIUnitBean(Parcel in) {
        unit_id = in.readString();
        id = in.readString();
        unit = in.readString();
        amount = in.readString();
    }

    public NBIUnitBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(unit_id);
        dest.writeString(id);
        dest.writeString(unit);
        dest.writeString(amount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this public static CREATOR field to rebuild instances. It calls the Parcel
     * constructor and sizes arrays as requested.
     */
    public static final Creator<NBIUnitBean> CREATOR = new Creator<NBIUnitBean>() {
        @Override
        public NBIUnitBean createFromParcel(Parcel in) {
            return new NBIUnitBean(in);
        }

        @Override
        public NBIUnitBean[] newArray(int size) {
            return new NBIUnitBean[size];
        }
    };

    /**
     * Returns unit, so a null unit gives null text.
     */
    @Override
    public String getPickerViewText() {
        return getUnit();
    }
}
