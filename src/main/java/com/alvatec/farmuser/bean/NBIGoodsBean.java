/*
 * Holds one stored-goods record, passed between components as a Parcelable and convertible into a
 * NBIManageGoodsBean. Every field is private with plain accessors, and the isSelected flag is
 * local state that no server value sets. writeToParcel and the Parcel constructor must keep one
 * field order: nine strings, then one byte for isSelected. revert2Manage copies only the goods
 * identity, name, unit and selection, so the other fields stay behind.
 */
package com.alvatec.farmuser.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public class NBIGoodsBean implements NBIBaseBean, Parcelable {

    private String  num;
    private String  store_id;
    private String  goods_id;
    private String  goods_name;
    private String  amount;
    private String  unit;
    private String  unit_id;
    private String  goods_status;
    private String  store_name;
    private boolean isSelected;

    public NBIGoodsBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding a field means putting
     * it at the same position in both.
     */
    protected NBIGoodsBean(Parcel in) {
        num = in.readString();
        store_id = in.readString();
        goods_id = in.readString();
        goods_name = in.readString();
        amount = in.readString();
        unit = in.readString();
        unit_id = in.readString();
        goods_status = in.readString();
        store_name = in.readString();
        // A boolean travels as one byte; any nonzero byte reads back as true.
        isSelected = in.readByte() != 0;
    }

    public static final Creator<NBIGoodsBean> CREATOR = new Creator<NBIGoodsBean>() {
        @Override
        public NBIGoodsBean createFromParcel(Parcel in) {
            return new NBIGoodsBean(in);
        }

        @Override
        public NBIGoodsBean[] newArray(int size) {
            return new NBIGoodsBean[size];
        }
    };

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public String getGoods_status() {
        return goods_status;
    }

    public void setGoods_status(String goods_status) {
        this.goods_status = goods_status;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(num);
        dest.writeString(store_id);
        dest.writeString(goods_id);
        dest.writeString(goods_name);
        dest.writeString(amount);
        dest.writeString(unit);
        dest.writeString(unit_id);
        dest.writeString(goods_status);
        dest.writeString(store_name);
        // Writes 1 for true and 0 for false, which the Parcel constructor turns back into the same
        // flag.
        dest.writeByte((byte) (this.isSelected ? 1 : 0));
    }

    /**
     * Copies only goods_id, goods_name, unit and the selection flag. store_id, store_name, amount,
     * unit_id, num and goods_status do not carry over, so they are unset in the new bean.
     */
    public NBIManageGoodsBean revert2Manage() {
        NBIManageGoodsBean bean = new NBIManageGoodsBean();
        bean.setGoods_id(goods_id);
        bean.setGoods_name(goods_name);
        bean.setUnit(unit);
        bean.setSelected(isSelected());
        return bean;
    }

    @Override
    public String toString() {
        // Gson serializes the private fields; the CREATOR constant is static, so Gson leaves it
        // out.
        return new Gson().toJson(this);
    }
}
