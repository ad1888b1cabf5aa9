/*
 * Immutable wrapper around one code string, fixed once when the object is built.
 */
package com.alvatec.farmuser.data;

public final class EventQuickQRCodeResult {

    private final String code;

    public final String getCode() {
        return this.code;
    }

    public EventQuickQRCodeResult(String code) {
        this.code = code;
    }
}
