/*
 * Re-exports the app's toast view layout resource ID under this package.
 */
package com.blankj.utilcode;

import com.alvatec.farmuser.R;

public final class R$layout {
    public static final int utils_toast_view = R.layout.utils_toast_view;

    private R$layout() {
    }
}
