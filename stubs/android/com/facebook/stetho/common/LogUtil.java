// Stand-in for Stetho's LogUtil (not served here): only the members this app calls, logged through android.util.Log.
package com.facebook.stetho.common;

import android.util.Log;

public final class LogUtil {

    private LogUtil() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
