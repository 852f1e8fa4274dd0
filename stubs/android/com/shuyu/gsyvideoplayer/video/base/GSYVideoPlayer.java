// Stand-in for GSYVideoPlayer's GSYVideoPlayer base (video player library, not served here): which view
// currently shows the video (the fullscreen copy while it is open).
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;

public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** This player, or its fullscreen copy while that is open. */
    public GSYVideoPlayer getCurrentPlayer() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        if (activity != null) {
            View full = activity.findViewById(Window.ID_ANDROID_CONTENT).findViewById(FULLSCREEN_ID);
            if (full instanceof GSYVideoPlayer && ((GSYVideoPlayer) full).mOriginPlayer == this) {
                return (GSYVideoPlayer) full;
            }
        }
        return this;
    }
}
