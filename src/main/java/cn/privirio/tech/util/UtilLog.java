/*
 * Thin pass-through to android.util.Log at error level.
 */
package cn.privirio.tech.util;

import android.util.Log;

public class UtilLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
