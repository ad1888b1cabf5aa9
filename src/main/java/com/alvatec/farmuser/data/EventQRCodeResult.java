/*
 * Immutable wrapper around a single code string, set only by the constructor.
 */
package com.alvatec.farmuser.data;

public final class EventQRCodeResult {

    private final String code;

    public final String getCode() {
        return this.code;
    }

    public EventQRCodeResult(String code) {
        this.code = code;
    }
}
