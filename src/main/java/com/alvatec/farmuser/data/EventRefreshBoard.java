/*
 * Immutable holder of one name string, fixed at construction; the name may be null.
 */
package com.alvatec.farmuser.data;

public final class EventRefreshBoard {

    private final String name;

    public final String getName() {
        return this.name;
    }

    public EventRefreshBoard(String name) {
        this.name = name;
    }
}
