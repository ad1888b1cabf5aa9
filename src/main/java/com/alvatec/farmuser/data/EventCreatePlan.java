/*
 * Immutable pair of two int ids, both fixed at construction. The constructor takes typeId before
 * pipeId, and swapping them still compiles because both are int.
 */
package com.alvatec.farmuser.data;

public final class EventCreatePlan {

    private final int typeId;
    private final int pipeId;

    public final int getPipeId() {
        return this.pipeId;
    }

    public final int getTypeId() {
        return this.typeId;
    }

    public EventCreatePlan(int typeId, int pipeId) {
        this.typeId = typeId;
        this.pipeId = pipeId;
    }
}
