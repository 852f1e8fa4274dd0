// Stand-in for GSYVideoPlayer's rotation helper (video player library, not served here): turns the
// activity between portrait and landscape on request. No orientation sensor is followed, so setEnable
// only records whether following it would be allowed.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    private static final int BACK_DELAY = 500;   // ms the rotation back takes

    private final Activity mActivity;
    private boolean mEnable = true;
    private boolean mIsLand;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer gsyVideoPlayer) {
        mActivity = activity;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    /** Fullscreen button: landscape when portrait, portrait when landscape. */
    public void resolveByClick() {
        mIsLand = !mIsLand;
        mActivity.setRequestedOrientation(mIsLand
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Back to portrait; returns the delay (ms) before the view is upright, 0 if it already was. */
    public int backToProtVideo() {
        if (!mIsLand) {
            return 0;
        }
        mIsLand = false;
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return BACK_DELAY;
    }

    /** Nothing is registered (no sensor listener), so nothing to release. */
    public void releaseListener() {
    }
}
