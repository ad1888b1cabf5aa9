/*
 * Immutable pair of a repeat flag and a boxed Integer count. The count may be null, and unboxing a
 * null count throws NullPointerException.
 */
package com.alvatec.farmuser.data;

public final class EventRepeat {

    private final boolean repeat;
    private final Integer count;

    public final Integer getCount() {
        return this.count;
    }

    public final boolean getRepeat() {
        return this.repeat;
    }

    public EventRepeat(boolean repeat, Integer count) {
        this.repeat = repeat;
        this.count = count;
    }
}
