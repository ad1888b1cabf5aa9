package com.blankj.utilcode;

/**
 * Compile-time constants, so other classes copy these values into their own code.
 */
public final class R$id {
    public static final int utvBottomIconView = 2131297751;
    public static final int utvLeftIconView = 2131297752;
    public static final int utvRightIconView = 2131297753;
    public static final int utvTopIconView = 2131297754;

    private R$id() {
    }
}
