/*
 * Logging to Android's error log that only happens when deBug is set; otherwise every method does
 * nothing.
 */
package cn.privirio.tech.widget.banner.utils;

import android.util.Log;

public class L {
    /**
     * False by default, so logging stays off until a caller sets it.
     */
    public static boolean deBug;
    public static String TAG = "LoopView";

    public static void e(String s) {
        if (deBug) {
            Log.e(TAG, s);
        }
    }

    public static void e(String TAG, String s) {
        if (deBug) {
            Log.e(TAG, s);
        }
    }

    public static void e(String TAG, Throwable e) {
        if (deBug) {
            Log.e(TAG, "Error——", e);
        }
    }

    public static void e(String TAG, String s, Throwable e) {
        if (deBug) {
            Log.e(TAG, s, e);
        }
    }

}
