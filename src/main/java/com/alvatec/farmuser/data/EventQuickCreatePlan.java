/*
 * Immutable pair of int ids fixed at construction. The argument order is typeId, then pipeId; both
 * are int, so swapped arguments compile silently.
 */
package com.alvatec.farmuser.data;

public final class EventQuickCreatePlan {

    private final int typeId;
    private final int pipeId;

    public final int getPipeId() {
        return this.pipeId;
    }

    public final int getTypeId() {
        return this.typeId;
    }

    public EventQuickCreatePlan(int typeId, int pipeId) {
        this.typeId = typeId;
        this.pipeId = pipeId;
    }
}
