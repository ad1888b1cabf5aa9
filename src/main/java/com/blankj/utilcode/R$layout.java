package com.blankj.utilcode;

/**
 * Layout resource id; the private constructor keeps this class from being instantiated.
 */
public final class R$layout {
    public static final int utils_toast_view = 2131493299;

    private R$layout() {
    }
}
