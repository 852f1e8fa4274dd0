// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (video player library, not served here): the
// standard player view as this app uses and subclasses it. A plain renderer without a decoder: a black
// picture area with cover, title bar, start button, loading spinner, progress bar and fullscreen button,
// whose state (idle / preparing / playing / paused / complete) follows GSYVideoManager's playback clock.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * Each UI state sets visibility for one set of widgets through showUi: the top and bottom bars,
 * the start button, the spinner, the cover and the lock button. A tap toggles between the "show"
 * and "clear" variant of the current state, judged by whether the bottom bar is visible. When
 * fullscreen is locked, a tap toggles only the lock button.
 */
public class StandardGSYVideoPlayer extends GSYVideoPlayer {

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 0: the standard widgets are built in code (this stand-in ships no layouts). */
    @Override
    public int getLayoutId() {
        return 0;
    }

    /** Lock button only in fullscreen, and only when asked for. */
    private int lockVisibility() {
        return mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE;
    }

    private void showUi(int controls, int start, int loading, int thumb, int lock) {
        setViewShowState(mTopContainer, controls);
        setViewShowState(mBottomContainer, controls);
        setViewShowState(mStartButton, start);
        setViewShowState(mLoadingProgressBar, loading);
        setViewShowState(mThumbImageViewLayout, thumb);
        setViewShowState(mLockScreen, lock);
    }

    @Override
    protected void hideAllWidget() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    protected void changeUiToNormal() {
        showUi(VISIBLE, VISIBLE, GONE, VISIBLE, lockVisibility());
        updateStartImage();
    }

    @Override
    protected void changeUiToPreparingShow() {
        showUi(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, GONE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        showUi(VISIBLE, VISIBLE, GONE, INVISIBLE, lockVisibility());
        updateStartImage();
    }

    @Override
    protected void changeUiToPauseShow() {
        showUi(VISIBLE, VISIBLE, GONE, INVISIBLE, lockVisibility());
        updateStartImage();
    }

    @Override
    protected void changeUiToError() {
        showUi(INVISIBLE, VISIBLE, GONE, INVISIBLE, lockVisibility());
        updateStartImage();
    }

    @Override
    protected void changeUiToCompleteShow() {
        showUi(VISIBLE, VISIBLE, GONE, VISIBLE, lockVisibility());
        updateStartImage();
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        showUi(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, GONE);
    }

    @Override
    protected void changeUiToClear() {
        showUi(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, GONE);
    }

    @Override
    protected void changeUiToPrepareingClear() {
        showUi(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, GONE);
    }

    @Override
    protected void changeUiToPlayingClear() {
        changeUiToClear();
    }

    @Override
    protected void changeUiToPauseClear() {
        changeUiToClear();
    }

    @Override
    protected void changeUiToPlayingBufferingClear() {
        showUi(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, GONE);
    }

    @Override
    protected void changeUiToCompleteClear() {
        showUi(INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, GONE);
    }

    @Override
    protected void onClickUiToggle() {
        if (mIfCurrentIsFullscreen && mNeedLockFull && mLockCurScreen) {
            setViewShowState(mLockScreen, mLockScreen.getVisibility() == VISIBLE ? GONE : VISIBLE);
            return;
        }
        boolean shown = mBottomContainer.getVisibility() == VISIBLE;
        switch (mCurrentState) {
            case CURRENT_STATE_PREPAREING:
                if (shown) {
                    changeUiToPrepareingClear();
                } else {
                    changeUiToPreparingShow();
                }
                break;
            case CURRENT_STATE_PLAYING:
                if (shown) {
                    changeUiToPlayingClear();
                } else {
                    changeUiToPlayingShow();
                    startDismissControlViewTimer();
                }
                break;
            case CURRENT_STATE_PAUSE:
                if (shown) {
                    changeUiToPauseClear();
                } else {
                    changeUiToPauseShow();
                }
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                if (shown) {
                    changeUiToPlayingBufferingClear();
                } else {
                    changeUiToPlayingBufferingShow();
                }
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                if (shown) {
                    changeUiToCompleteClear();
                } else {
                    changeUiToCompleteShow();
                }
                break;
            default:
                break;
        }
    }

    /**
     * This stub uses the platform's play and pause icons on an ImageView start button, unlike the
     * library's own drawables; any state other than playing shows the play icon.
     */
    @Override
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }
}
