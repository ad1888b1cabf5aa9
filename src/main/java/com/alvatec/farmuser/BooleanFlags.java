/*
 * Constant flags: `enabled` is `Boolean.TRUE`, and the static block gives the other three that
 * same object.
 */
package com.alvatec.farmuser;

public final class BooleanFlags {
    public static final Boolean enabled = Boolean.TRUE;
    public static final Boolean visible;
    public static final Boolean selected;
    public static final Boolean checked;

    static {
        visible = enabled;
        selected = enabled;
        checked = enabled;
    }
}
