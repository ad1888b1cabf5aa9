package com.blankj.utilcode;

/**
 * Constant holder for drawable resource ids; the private constructor blocks instances.
 */
public final class R$drawable {
    public static final int utils_toast_bg = 2131231231;

    private R$drawable() {
    }
}
