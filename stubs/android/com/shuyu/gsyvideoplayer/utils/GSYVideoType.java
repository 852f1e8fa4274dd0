// Stand-in for GSYVideoPlayer's display settings (video player library, not served here): the picture
// scaling type, kept for all players.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    /** Fit the video inside the view, keeping its aspect ratio. */
    public static final int SCREEN_TYPE_DEFAULT = 0;

    private static int sShowType = SCREEN_TYPE_DEFAULT;

    public static void setShowType(int type) {
        sShowType = type;
    }
}
