/*
 * Mutable record for one stock batch: ids, amount, unit, produce and valid timestamps, shelf life,
 * and two display names. The constructor sets every field except selected, which starts false and
 * changes only through setSelected. Getters and setters read or write one field each with no
 * checks, so nothing keeps valid_date_time in step with produce_date_time and shelf_life; callers
 * must update them together.
 */
package com.alvatec.farmuser.data;

public final class ItemBatch {

    private String batch_no;
    private String goods_type_name;
    private String goods_unit_name;

    /**
     * The code does not fix a time unit; produce and valid times must use the same one.
     */
    private long produce_date_time;
    private int record_id;
    /**
     * Not a constructor argument; it starts false as a Java boolean default.
     */
    private boolean selected;
    private int shelf_life;
    /**
     * Stored as a double, so fractional amounts are kept.
     */
    private double stock_amount;
    private int unit_id;
    private long valid_date_time;

    public final String getBatch_no() {
        return this.batch_no;
    }

    public final String getGoods_type_name() {
        return this.goods_type_name;
    }

    public final String getGoods_unit_name() {
        return this.goods_unit_name;
    }

    public final long getProduce_date_time() {
        return this.produce_date_time;
    }

    public final int getRecord_id() {
        return this.record_id;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    public final int getShelf_life() {
        return this.shelf_life;
    }

    public final double getStock_amount() {
        return this.stock_amount;
    }

    public final int getUnit_id() {
        return this.unit_id;
    }

    public final long getValid_date_time() {
        return this.valid_date_time;
    }

    public final void setBatch_no(String batch_no) {
        this.batch_no = batch_no;
    }

    public final void setGoods_type_name(String goods_type_name) {
        this.goods_type_name = goods_type_name;
    }

    public final void setGoods_unit_name(String goods_unit_name) {
        this.goods_unit_name = goods_unit_name;
    }

    public final void setProduce_date_time(long produce_date_time) {
        this.produce_date_time = produce_date_time;
    }

    public final void setRecord_id(int record_id) {
        this.record_id = record_id;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final void setShelf_life(int shelf_life) {
        this.shelf_life = shelf_life;
    }

    public final void setStock_amount(double stock_amount) {
        this.stock_amount = stock_amount;
    }

    public final void setUnit_id(int unit_id) {
        this.unit_id = unit_id;
    }

    public final void setValid_date_time(long valid_date_time) {
        this.valid_date_time = valid_date_time;
    }

    /**
     * Argument order differs from the field order. Both times are long and both names are String,
     * so swapped arguments still compile without error.
     */
    public ItemBatch(int record_id, String batch_no, double stock_amount, int unit_id, long produce_date_time, int shelf_life, long valid_date_time, String goods_type_name, String goods_unit_name) {
        this.record_id = record_id;
        this.batch_no = batch_no;
        this.stock_amount = stock_amount;
        this.unit_id = unit_id;
        this.produce_date_time = produce_date_time;
        this.shelf_life = shelf_life;
        this.valid_date_time = valid_date_time;
        this.goods_type_name = goods_type_name;
        this.goods_unit_name = goods_unit_name;
    }

}
