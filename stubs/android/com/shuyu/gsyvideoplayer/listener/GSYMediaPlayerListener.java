// Stand-in for GSYVideoPlayer's media-player listener (video player library, not served here): how
// GSYVideoManager tells the player view that owns it about playback events.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {

    void onPrepared();

    void onAutoCompletion();

    /** Another player view took the manager over; this one goes back to its idle state. */
    void onCompletion();
}
