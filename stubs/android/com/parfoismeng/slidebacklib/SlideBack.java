// Stand-in for SlideBack (swipe-from-edge-to-go-back, not served here): only the members this app calls.
// No edge gesture is installed; register() only remembers the callback per activity until unregister().
package com.parfoismeng.slidebacklib;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

public class SlideBack {

    private static final Map<Activity, SlideBackCallBack> REGISTERED = new WeakHashMap<>();

    private final Activity activity;
    private boolean haveScroll;
    private int edgeMode;
    private SlideBackCallBack callBack;

    private SlideBack(Activity activity) {
        this.activity = activity;
    }

    public static SlideBack with(Activity activity) {
        return new SlideBack(activity);
    }

    /** Whether the page content may scroll sideways under the gesture. */
    public SlideBack haveScroll(boolean haveScroll) {
        this.haveScroll = haveScroll;
        return this;
    }

    /** Which screen edges start the gesture (0 = left). */
    public SlideBack edgeMode(int edgeMode) {
        this.edgeMode = edgeMode;
        return this;
    }

    public SlideBack callBack(SlideBackCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public void register() {
        REGISTERED.put(activity, callBack);
    }

    public static void unregister(Activity activity) {
        REGISTERED.remove(activity);
    }
}
