/*
 * Wraps one mutable GreenHouseItem reference. The object is stored as passed, not copied, so later
 * changes to it show through the getter.
 */
package com.alvatec.farmuser.data;

public final class EventEditFarm {

    private GreenHouseItem item;

    public final GreenHouseItem getItem() {
        return this.item;
    }

    public final void setItem(GreenHouseItem item) {
        this.item = item;
    }

    public EventEditFarm(GreenHouseItem item) {
        this.item = item;
    }
}
