/*
 * Holds one harvest record's greenhouse, pipe, crop, grade, specification, pickers and yield, and
 * can be passed through an Android Parcel. writeToParcel and the Parcel constructor must handle
 * the thirteen fields in exactly the same order, because values are read back by position and not
 * by name. Adding or moving a field means changing both places together.
 */
package com.alvatec.farmuser.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class NBIHarvestRecordBean implements NBIBaseBean, Parcelable {
    public String green_house_id;//地块ID
    public String green_house_name;//地块名称
    public String plant_id;//地块苗id
    public String pipe_id;//地块塘口id
    public String pipe_name;//地块塘口name
    public String specification_id;// 收获规格id
    public String crop_level;// 水果等级
    public String crop_name;// 品种名称
    public String specification_name;// 规格名称
    public ArrayList<String> user;// 采摘人
    public String user_ids;// 采摘人ID
    public String crop_level_string;// 等级
    public String amount;// 产量

    protected NBIHarvestRecordBean(Parcel in) {
        green_house_id = in.readString();
        green_house_name = in.readString();
        plant_id = in.readString();
        pipe_id = in.readString();
        pipe_name = in.readString();
        specification_id = in.readString();
        crop_level = in.readString();
        crop_name = in.readString();
        specification_name = in.readString();
        // Reads the picker list with createStringArrayList to match writeStringList, which gives a
        // new list, or null if null was written.
        user = in.createStringArrayList();
        user_ids = in.readString();
        crop_level_string = in.readString();
        amount = in.readString();
    }

    /**
     * Leaves every field null, so the fields can be filled in directly.
     */
    public NBIHarvestRecordBean() {
    }

    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates an array of the
     * given size filled with nulls.
     */
    public static final Creator<NBIHarvestRecordBean> CREATOR = new Creator<NBIHarvestRecordBean>() {
        @Override
        public NBIHarvestRecordBean createFromParcel(Parcel in) {
            return new NBIHarvestRecordBean(in);
        }

        @Override
        public NBIHarvestRecordBean[] newArray(int size) {
            return new NBIHarvestRecordBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the contents hold no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(green_house_id);
        dest.writeString(green_house_name);
        dest.writeString(plant_id);
        dest.writeString(pipe_id);
        dest.writeString(pipe_name);
        dest.writeString(specification_id);
        dest.writeString(crop_level);
        dest.writeString(crop_name);
        dest.writeString(specification_name);
        dest.writeStringList(user);
        dest.writeString(user_ids);
        dest.writeString(crop_level_string);
        dest.writeString(amount);
    }
}
