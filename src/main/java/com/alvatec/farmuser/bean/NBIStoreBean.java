/*
 * Describes one stock item with id, name, unit and amount as strings, plus a local selection flag.
 * Through IShowTitleModel it supplies the item name as its display text.
 */
package com.alvatec.farmuser.bean;

import com.google.gson.Gson;
import com.alvatec.farmuser.bean.model.IShowTitleModel;

/**
 * Describe: 获取库存列表
 */
public class NBIStoreBean implements NBIBaseBean, IShowTitleModel {

    /**
     * store_id : 5
     * store_name : 苹果11
     * unit : kg
     * amount : 10
     */

    private String store_id;
    private String store_name;
    private String unit;
    private String amount;

    /**
     * Local state outside the sample fields, changed here only through setSelected.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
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

    @Override
    public String getShowContent() {
        return getStore_name();
    }

    /**
     * Gson writes all non-transient fields, so the JSON includes isSelected alongside the stock
     * fields.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
