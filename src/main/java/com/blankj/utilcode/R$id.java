/*
 * Exposes four view IDs from the app's resource class under this package, each field holding the
 * matching ID.
 */
package com.blankj.utilcode;

import com.alvatec.farmuser.R;

public final class R$id {
    public static final int utvBottomIconView = R.id.utvBottomIconView;
    public static final int utvLeftIconView = R.id.utvLeftIconView;
    public static final int utvRightIconView = R.id.utvRightIconView;
    public static final int utvTopIconView = R.id.utvTopIconView;

    /**
     * Private so the class serves only as a constant holder.
     */
    private R$id() {
    }
}
