// Stand-in for GSYVideoManager (GSYVideoPlayer's single shared media player, not served here): only the
// members this app and the stand-in player views call. Nothing is decoded: "playing" runs a clock over a
// nominal video length, so position, duration, pause/seek and auto-completion behave like a real player.
// One video plays at a time; the view registered as listener() gets the events. Main thread only.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class GSYVideoManager {

    /** Every video "lasts" this long (ms): nothing is decoded to know the real length. */
    public static final long VIDEO_DURATION = 60 * 1000;

    private static GSYVideoManager videoManager;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::onCompletion;
    private List<VideoOptionModel> optionModelList = new ArrayList<>();
    private GSYMediaPlayerListener listener;
    private GSYMediaPlayerListener lastListener;
    private boolean prepared;
    private boolean playing;
    private long position;      // ms played up to startedAt
    private long startedAt;     // uptime when the clock last started

    private GSYVideoManager() {
    }

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    /** Decoder options for the next videos (e.g. category 4 "enable-accurate-seek"); kept only. */
    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        this.optionModelList = optionModelList;
    }

    /**
     * Leaves window fullscreen if a stand-in player opened it in this activity.
     *
     * @return true if fullscreen was left (the back press is used up)
     */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) {
            return false;
        }
        View full = activity.findViewById(Window.ID_ANDROID_CONTENT).findViewById(GSYBaseVideoPlayer.FULLSCREEN_ID);
        if (full instanceof GSYBaseVideoPlayer) {
            ((GSYBaseVideoPlayer) full).backToNormal();
            return true;
        }
        return false;
    }

    public GSYMediaPlayerListener listener() {
        return listener;
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    /** The small player while its fullscreen copy holds listener(). */
    public GSYMediaPlayerListener lastListener() {
        return lastListener;
    }

    public void setLastListener(GSYMediaPlayerListener lastListener) {
        this.lastListener = lastListener;
    }

    /** Opens the video (at once: nothing to buffer) and tells listener() it is prepared. */
    public void prepare(String url) {
        handler.removeCallbacks(completion);
        prepared = true;
        playing = false;
        position = 0;
        if (listener != null) {
            listener.onPrepared();
        }
    }

    public void start() {
        if (!prepared || playing) {
            return;
        }
        if (position >= VIDEO_DURATION) {
            position = 0;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(completion, VIDEO_DURATION - position);
    }

    public void pause() {
        if (!playing) {
            return;
        }
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completion);
    }

    public void seekTo(long time) {
        if (!prepared) {
            return;
        }
        position = Math.max(0, Math.min(time, VIDEO_DURATION));
        if (playing) {
            startedAt = SystemClock.uptimeMillis();
            handler.removeCallbacks(completion);
            handler.postDelayed(completion, VIDEO_DURATION - position);
        }
    }

    public long getCurrentPosition() {
        if (playing) {
            return Math.min(VIDEO_DURATION, position + SystemClock.uptimeMillis() - startedAt);
        }
        return position;
    }

    /** 0 until a video is prepared. */
    public long getDuration() {
        return prepared ? VIDEO_DURATION : 0;
    }

    public void releaseMediaPlayer() {
        handler.removeCallbacks(completion);
        prepared = false;
        playing = false;
        position = 0;
        listener = null;
        lastListener = null;
    }

    private void onCompletion() {
        playing = false;
        position = VIDEO_DURATION;
        if (listener != null) {
            listener.onAutoCompletion();
        }
    }
}
