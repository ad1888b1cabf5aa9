// Stand-in for QMUI arch's QMUISwipeBackActivityManager (com.qmuiteam:arch, not served; shrunk name f): swipe-back is off, it only keeps the application.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public final class f_2 {
    private static Application application;

    private f_2() {
    }

    /** init(Application) */
    public static void d(Application app) {
        application = app;
    }
}
