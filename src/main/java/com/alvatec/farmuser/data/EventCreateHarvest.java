/*
 * Holds one mutable int user id; it is set at construction and can be replaced later through the
 * setter.
 */
package com.alvatec.farmuser.data;

public final class EventCreateHarvest {

    private int userId;

    public final int getUserId() {
        return this.userId;
    }

    public final void setUserId(int userId) {
        this.userId = userId;
    }

    public EventCreateHarvest(int userId) {
        this.userId = userId;
    }
}
