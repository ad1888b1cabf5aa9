/*
 * Holds one goods record as received through Gson, plus state that exists only on the client: the
 * selection flag, the amount the user typed, the chosen batch and the chosen unit position. The
 * batch and the unit list can arrive in either order, and setGoodsBatch and updateUnit cooperate
 * to handle this. If the batch comes first, a placeholder unit is built from it. When the unit
 * list arrives later, the matching position is recorded and the placeholder is dropped. Only the
 * sixteen fields from goods_id through createTime cross a Parcel. After unparceling, mUnitList,
 * userAmount, itemBatch and batchUnit are back at their defaults, and selectedUnitPosition is -1.
 */
package com.alvatec.farmuser.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.alvatec.farmuser.data.InPutGoodsUnit;
import com.alvatec.farmuser.data.ItemBatch;

import java.util.ArrayList;

public class NBIManageGoodsBean implements NBIBaseBean, Parcelable {
    private String goods_id;
    private String goods_name;
    private String brand;
    private String url;
    private String url_type;
    private String unit;
    private String price;
    private String type_id;
    private String type_name;
    private String total_amount;
    private String code;
    private boolean isSelected;
    public String batch;
    public int shelfLife; //保质期
    public boolean batchSwitch;
    public long createTime;
    public ArrayList<InPutGoodsUnit> mUnitList;
    /**
     * -1 means no entry of mUnitList has been matched yet. Otherwise it holds the index of the
     * first unit whose id equals the batch's unit id, as found by setGoodsBatch or updateUnit.
     */
    public int selectedUnitPosition = -1;
    public float userAmount; //用户输入数量
    public ItemBatch itemBatch;
    /**
     * Set only when a batch is assigned while mUnitList is null or empty. Cleared by every
     * setGoodsBatch call, or by updateUnit once a matching unit is found.
     */
    public InPutGoodsUnit batchUnit;

    public String getBrand() {
        return brand;
    }

    public String getCode() {
        return code;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getPrice() {
        return price;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public String getUnit() {
        return unit;
    }

    public String getUrl() {
        return url;
    }

    public String getUrl_type() {
        return url_type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Copies only unit, goods_name, goods_id and the selection flag into a fresh NBIGoodsBean.
     * Price, brand, batch and amount are not carried over.
     */
    public NBIGoodsBean revert() {
        NBIGoodsBean goods = new NBIGoodsBean();
        goods.setUnit(unit);
        goods.setGoods_name(goods_name);
        goods.setGoods_id(goods_id);
        goods.setSelected(isSelected);
        return goods;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Always clears batchUnit first. A null batch therefore just clears both fields and leaves
     * selectedUnitPosition as it was.
     */
    public void setGoodsBatch(@Nullable ItemBatch itemBatch) {
        this.itemBatch = itemBatch;
        batchUnit = null;
        if (itemBatch != null && (mUnitList == null || mUnitList.isEmpty())) {
            // With no unit list to pick from, a standalone unit is built from the batch's own unit
            // id and name. updateUnit can later swap it for a list position.
            batchUnit = new InPutGoodsUnit(itemBatch.getUnit_id(), "1.0", itemBatch.getUnit_id(), itemBatch.getGoods_unit_name(), 1);
        } else {
            if (itemBatch != null) {
                for (int i = 0; i < mUnitList.size(); i++) {
                    // The first match wins. If nothing matches, selectedUnitPosition keeps its
                    // previous value rather than going back to -1.
                    if (mUnitList.get(i).getUnit_id() == itemBatch.getUnit_id()) {
                        selectedUnitPosition = i;
                        break;
                    }
                }
            }
        }
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrl_type(String url_type) {
        this.url_type = url_type;
    }

    @Override
    public String toString() {
        // Gson serializes every field, including the public client-side ones such as userAmount
        // and itemBatch.
        return new Gson().toJson(this);
    }

    /**
     * The list is stored even when null or empty. Matching runs only while a batchUnit placeholder
     * is pending. Example: setGoodsBatch runs before any units, then a list arrives whose index 2
     * has the batch's unit id; selectedUnitPosition becomes 2 and batchUnit becomes null. With no
     * match, the placeholder stays.
     */
    public void updateUnit(ArrayList<InPutGoodsUnit> unitList) {
        mUnitList = unitList;
        if (mUnitList == null || mUnitList.isEmpty() || batchUnit == null) {
            return;
        }
        for (int i = 0; i < mUnitList.size(); i++) {
            if (mUnitList.get(i).getUnit_id() == batchUnit.getUnit_id()) {
                selectedUnitPosition = i;
                batchUnit = null;
                break;
            }
        }
    }

    public static final Creator<NBIManageGoodsBean> CREATOR = new Creator<NBIManageGoodsBean>() {
        @Override
        public NBIManageGoodsBean createFromParcel(Parcel source) {
            return new NBIManageGoodsBean(source);
        }

        @Override
        public NBIManageGoodsBean[] newArray(int size) {
            return new NBIManageGoodsBean[size];
        }
    };

    public NBIManageGoodsBean() {
    }

    /**
     * Reads must follow exactly the order and types used in writeToParcel. A field added to one
     * method must go in the same position in the other.
     */
    protected NBIManageGoodsBean(Parcel in) {
        this.goods_id = in.readString();
        this.goods_name = in.readString();
        this.brand = in.readString();
        this.url = in.readString();
        this.url_type = in.readString();
        this.unit = in.readString();
        this.price = in.readString();
        this.type_id = in.readString();
        this.type_name = in.readString();
        this.total_amount = in.readString();
        this.code = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false.
        this.isSelected = in.readByte() != 0;
        this.batch = in.readString();
        this.shelfLife = in.readInt();
        this.batchSwitch = in.readByte() != 0;
        this.createTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goods_id);
        dest.writeString(this.goods_name);
        dest.writeString(this.brand);
        dest.writeString(this.url);
        dest.writeString(this.url_type);
        dest.writeString(this.unit);
        dest.writeString(this.price);
        dest.writeString(this.type_id);
        dest.writeString(this.type_name);
        dest.writeString(this.total_amount);
        dest.writeString(this.code);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.batch);
        dest.writeInt(this.shelfLife);
        dest.writeByte(this.batchSwitch ? (byte) 1 : (byte) 0);
        dest.writeLong(this.createTime);
    }
}
