// Stand-in for KLog (com.socks.library.KLog, not served; shrunk name e.e.a.a): logs through android.util.Log.
package e.e.a;

import android.util.Log;

public final class a {
    private static boolean showLog = true;
    private static String defaultTag = "KLog";

    private a() {
    }

    /** init(isShowLog, tag) */
    public static void d(boolean isShowLog, String tag) {
        showLog = isShowLog;
        defaultTag = tag;
    }

    /** d(tag, msg...) */
    public static void a(String tag, Object... msg) {
        if (showLog) Log.d(tag != null ? tag : defaultTag, join(msg));
    }

    /** e(tag, msg...) */
    public static void b(String tag, Object... msg) {
        if (showLog) Log.e(tag != null ? tag : defaultTag, join(msg));
    }

    private static String join(Object... msg) {
        if (msg == null) return "null";
        StringBuilder text = new StringBuilder();
        // Unlike KLog, the parts are only joined with spaces, with no caller location or
        // formatting added.
        for (Object m : msg) text.append(text.length() > 0 ? " " : "").append(m);
        return text.toString();
    }
}
