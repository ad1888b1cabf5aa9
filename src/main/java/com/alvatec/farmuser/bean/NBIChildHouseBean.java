/*
 * Holds one sub-greenhouse record, built three ways: empty, copied from a
 * NBIGreenhouseDetailBean.SubGreenHouseInfo, or rebuilt from a Parcel through CREATOR. The detail
 * constructor copies nine text fields, turns the created and finished values into longs and
 * land_type into an int, and falls back to a default when parsing fails. writeToParcel and the
 * Parcel constructor must agree on order: nine strings, then two longs, then one int.
 */
package com.alvatec.farmuser.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NBIChildHouseBean implements NBIBaseBean, Parcelable {
    public String  id;
    public String  name;
    public String  area;
    public String  ownerId;
    public String  ownerName;
    public String  cropId;
    public String  cropName;
    public String  varietyId;
    public String  varietyName;
    public long    created;
    public long    finish;
    public int     type;

    public NBIChildHouseBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so any new field must take the
     * same position in both methods.
     */
    protected NBIChildHouseBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        area = in.readString();
        ownerId = in.readString();
        ownerName = in.readString();
        cropId = in.readString();
        cropName = in.readString();
        varietyId = in.readString();
        varietyName = in.readString();
        created = in.readLong();
        finish = in.readLong();
        type = in.readInt();
    }

    public static final Creator<NBIChildHouseBean> CREATOR = new Creator<NBIChildHouseBean>() {
        @Override
        public NBIChildHouseBean createFromParcel(Parcel in) {
            return new NBIChildHouseBean(in);
        }

        @Override
        public NBIChildHouseBean[] newArray(int size) {
            return new NBIChildHouseBean[size];
        }
    };

    public NBIChildHouseBean(NBIGreenhouseDetailBean.SubGreenHouseInfo detail) {
        id = detail.sub_gh_id;
        name = detail.sub_greenhouse_name;
        area = detail.area;
        ownerId = detail.owner_id;
        ownerName = detail.owner_name;
        cropId = detail.crop_id;
        cropName = detail.crop_name;
        varietyId = detail.variety_id;
        varietyName = detail.variety_name;
        // Appending "000" scales the value by 1000 as text, e.g. "1600000000" becomes
        // 1600000000000. A null value becomes "null000", which fails to parse, so created falls
        // back to 0. An empty value becomes "000", which parses to 0.
        try {
            created = Long.parseLong(detail.created + "000");
        } catch (Exception e) {
            created = 0;
        }
        try {
            finish = Long.parseLong(detail.finished + "000");
        } catch (Exception e) {
            finish = 0;
        }
        // A null or non-integer land_type gives -1, which keeps failures apart from a real parsed
        // 0.
        try {
            type = Integer.parseInt(detail.land_type);
        } catch (Exception e) {
            type = -1;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(area);
        dest.writeString(ownerId);
        dest.writeString(ownerName);
        dest.writeString(cropId);
        dest.writeString(cropName);
        dest.writeString(varietyId);
        dest.writeString(varietyName);
        dest.writeLong(created);
        dest.writeLong(finish);
        dest.writeInt(type);
    }
}
