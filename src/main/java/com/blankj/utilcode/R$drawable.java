/*
 * Re-exports the app's toast background drawable resource ID under this package.
 */
package com.blankj.utilcode;

import com.alvatec.farmuser.R;

public final class R$drawable {
    public static final int utils_toast_bg = R.drawable.utils_toast_bg;

    private R$drawable() {
    }
}
