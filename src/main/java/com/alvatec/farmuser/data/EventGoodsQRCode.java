/*
 * Immutable holder of one code string, stored exactly as passed, null included.
 */
package com.alvatec.farmuser.data;

public final class EventGoodsQRCode {

    private final String code;

    public final String getCode() {
        return this.code;
    }

    public EventGoodsQRCode(String code) {
        this.code = code;
    }
}
