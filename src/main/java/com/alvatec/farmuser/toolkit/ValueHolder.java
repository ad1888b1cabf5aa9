/*
 * Wraps one Object reference that only the static setValue writes; a null holder makes setValue
 * throw NullPointerException.
 */
package com.alvatec.farmuser.toolkit;

public final class ValueHolder {

    private Object value;

    public static final void setValue(ValueHolder holder, Object value) {
        holder.value = value;
    }
}
