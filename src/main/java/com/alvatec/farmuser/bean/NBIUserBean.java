/*
 * Holds a user's profile, role and account data, plus the flags isSelected, isLeader and isMobile,
 * and can be passed through a Parcel. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, because a Parcel is read back in the order it was written.
 * isSuperAdmin derives a role check from role_level.
 */
package com.alvatec.farmuser.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describe: 用户bean类
 */
public class NBIUserBean implements NBIBaseBean, Parcelable {
    /**
     * thumb_url :
     * green_amount : 2
     * money : 0
     * user_id : 9
     * phone :
     * role_id : 1
     * role_name :
     * user_name :
     * tel :
     */

    private String thumb_url;
    /**
     * The only int in the sample, so the Parcel carries it with writeInt and readInt rather than
     * as a string.
     */
    private int green_amount;
    private String money;
    private String user_id;
    private String phone;
    private String role_id;
    private String role_name;
    /**
     * role_level is not in the sample above, but it is what isSuperAdmin checks, and role_id is
     * not consulted there.
     */
    private String role_level;
    private String user_name;
    private String tel;
    private String money_unit;
    /**
     * These flags are outside the sample fields, and in the Parcel each one is a single byte.
     */
    private boolean isSelected;
    private boolean isLeader;
    private String phone_prefix;
    private String email;
    private boolean isMobile;

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public int getGreen_amount() {
        return green_amount;
    }

    public void setGreen_amount(int green_amount) {
        this.green_amount = green_amount;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getMoney_unit() {
        return money_unit;
    }

    public void setMoney_unit(String money_unit) {
        this.money_unit = money_unit;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isLeader() {
        return isLeader;
    }

    public void setLeader(boolean leader) {
        isLeader = leader;
    }

    public String getPhone_prefix() {
        return phone_prefix;
    }

    public void setPhone_prefix(String phone_prefix) {
        this.phone_prefix = phone_prefix;
    }

    public String getRole_level() {
        return role_level;
    }

    public void setRole_level(String role_level) {
        this.role_level = role_level;
    }

    public boolean isMobile() {
        return isMobile;
    }

    public void setMobile(boolean mobile) {
        isMobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Covers only the fields from thumb_url to tel, leaving out money_unit, phone_prefix, email
     * and the three flags.
     */
    @Override
    public String toString() {
        return "NBIUserBean{" +
                "thumb_url='" + thumb_url + '\'' +
                ", green_amount=" + green_amount +
                ", money='" + money + '\'' +
                ", user_id='" + user_id + '\'' +
                ", phone='" + phone + '\'' +
                ", role_id='" + role_id + '\'' +
                ", role_name='" + role_name + '\'' +
                ", role_level='" + role_level + '\'' +
                ", user_name='" + user_name + '\'' +
                ", tel='" + tel + '\'' +
                '}';
    }

    /**
     * Empty constructor for building the bean field by field with the setters.
     */
    public NBIUserBean() {
    }

    /**
     * Mirrors writeToParcel field for field: thumb_url, then green_amount as an int, then eight
     * strings through tel, then phone_prefix and email, then isMobile, isSelected and isLeader as
     * bytes. A new field must go into the same position in both methods.
     */
    protected NBIUserBean(Parcel in) {
        thumb_url = in.readString();
        green_amount = in.readInt();
        money = in.readString();
        user_id = in.readString();
        phone = in.readString();
        role_id = in.readString();
        role_name = in.readString();
        role_level = in.readString();
        user_name = in.readString();
        tel = in.readString();
        phone_prefix = in.readString();
        email = in.readString();
        // Any nonzero byte reads as true, and writeToParcel only ever writes 1 or 0.
        isMobile = in.readByte() != 0;
        isSelected = in.readByte() != 0;
        isLeader = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thumb_url);
        dest.writeInt(green_amount);
        dest.writeString(money);
        dest.writeString(user_id);
        dest.writeString(phone);
        dest.writeString(role_id);
        dest.writeString(role_name);
        dest.writeString(role_level);
        dest.writeString(user_name);
        dest.writeString(tel);
        dest.writeString(phone_prefix);
        dest.writeString(email);
        // Each flag goes out as byte 1 for true or 0 for false, matched by the != 0 reads in the
        // Parcel constructor.
        dest.writeByte((byte) (isMobile ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (isLeader ? 1 : 0));
    }

    /**
     * No special objects such as file descriptors are in the content, so this returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this public static CREATOR, and createFromParcel calls the protected
     * Parcel constructor.
     */
    public static final Creator<NBIUserBean> CREATOR = new Creator<NBIUserBean>() {
        @Override
        public NBIUserBean createFromParcel(Parcel in) {
            return new NBIUserBean(in);
        }

        @Override
        public NBIUserBean[] newArray(int size) {
            return new NBIUserBean[size];
        }
    };

    /**
     * True only when role_level is exactly "1". A null or any other level, such as "2", gives
     * false.
     */
    public boolean isSuperAdmin() {
        return "1".equals(role_level);
    }
}
