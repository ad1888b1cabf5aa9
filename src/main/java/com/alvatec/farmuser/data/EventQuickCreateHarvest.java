/*
 * Holds a mutable int user id, set by the constructor and replaceable through setUserId at any
 * time.
 */
package com.alvatec.farmuser.data;

public final class EventQuickCreateHarvest {

    private int userId;

    public final int getUserId() {
        return this.userId;
    }

    public final void setUserId(int userId) {
        this.userId = userId;
    }

    public EventQuickCreateHarvest(int userId) {
        this.userId = userId;
    }
}
