// Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer (video player library, not served here): window
// fullscreen. startWindowFullscreen puts a copy of the player (same class, made with its (Context, Boolean)
// constructor, else (Context)) over the activity's content; the copy takes over the shared playback and
// hands it back when fullscreen is left.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public abstract class GSYBaseVideoPlayer extends GSYVideoControlView {

    /** View id of the fullscreen copy inside the activity's content view. */
    public static final int FULLSCREEN_ID = View.generateViewId();

    // No field initializers: init() runs from the super constructor.
    protected boolean mRotateViewAuto;
    protected boolean mLockLand;
    protected boolean mAutoFullWithSize;
    protected boolean mShowFullAnimation;
    protected int mEnlargeImageRes;
    protected int mShrinkImageRes;
    /** In the fullscreen copy: the player it was opened from. */
    protected GSYBaseVideoPlayer mOriginPlayer;
    private boolean mHidActionBar;
    private boolean mHidStatusBar;

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mRotateViewAuto = true;
        mShowFullAnimation = true;
        updateFullscreenIcon();
    }

    @Override
    public void onClick(View v) {
        if (v == mFullscreenButton) {
            if (mIfCurrentIsFullscreen) {
                backToNormal();
            } else {
                startWindowFullscreen(getContext(), true, true);
            }
        } else if (v == mBackButton) {
            if (mIfCurrentIsFullscreen) {
                backToNormal();
            }
        } else {
            super.onClick(v);
        }
    }

    /**
     * @param actionBar hide the action bar while fullscreen
     * @param statusBar hide the status bar while fullscreen
     * @return the fullscreen copy
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(context);
        ViewGroup content = activity.findViewById(Window.ID_ANDROID_CONTENT);
        View old = content.findViewById(FULLSCREEN_ID);
        if (old != null) {
            ((ViewGroup) old.getParent()).removeView(old);
        }
        hideBars(activity, actionBar, statusBar);

        GSYBaseVideoPlayer full = newFullscreenPlayer(activity);
        full.setId(FULLSCREEN_ID);
        full.mIfCurrentIsFullscreen = true;
        full.mOriginPlayer = this;
        cloneParams(this, full);
        content.addView(full, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        full.updateFullscreenIcon();
        full.setStateAndUi(mCurrentState);

        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.listener() == this) {
            manager.setLastListener(this);
            manager.setListener(full);
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, full);
        }
        return full;
    }

    private GSYBaseVideoPlayer newFullscreenPlayer(Context context) {
        try {
            return getClass().getConstructor(Context.class, Boolean.class).newInstance(context, true);
        } catch (NoSuchMethodException e) {
            try {
                return getClass().getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException e2) {
                throw new IllegalStateException("cannot create fullscreen " + getClass().getName(), e2);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create fullscreen " + getClass().getName(), e);
        }
    }

    /** Copies what the builder set up into the fullscreen copy. */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mOriginUrl = from.mOriginUrl;
        to.mUrl = from.mUrl;
        to.mTitle = from.mTitle;
        to.mCache = from.mCache;
        to.mHadPlay = from.mHadPlay;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mLockClickListener = from.mLockClickListener;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mThumbPlay = from.mThumbPlay;
        to.mNeedShowWifiTip = from.mNeedShowWifiTip;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mRotateViewAuto = from.mRotateViewAuto;
        to.mLockLand = from.mLockLand;
        to.mAutoFullWithSize = from.mAutoFullWithSize;
        to.mShowFullAnimation = from.mShowFullAnimation;
        to.mEnlargeImageRes = from.mEnlargeImageRes;
        to.mShrinkImageRes = from.mShrinkImageRes;
        to.mTitleTextView.setText(from.mTitle);
    }

    /** Leaves fullscreen: called on the fullscreen copy (on any other player it does nothing). */
    public void backToNormal() {
        if (mOriginPlayer != null) {
            mOriginPlayer.clearFullscreenLayout();
        }
    }

    /** On the original player: removes its fullscreen copy and takes playback back. */
    protected void clearFullscreenLayout() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        if (activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(Window.ID_ANDROID_CONTENT);
        View old = content.findViewById(FULLSCREEN_ID);
        if (!(old instanceof GSYBaseVideoPlayer) || ((GSYBaseVideoPlayer) old).mOriginPlayer != this) {
            return;
        }
        GSYBaseVideoPlayer full = (GSYBaseVideoPlayer) old;
        ((ViewGroup) full.getParent()).removeView(full);
        showBars(activity);

        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.listener() == full) {
            manager.setListener(this);
        }
        manager.setLastListener(null);
        mHadPlay = mHadPlay || full.mHadPlay;
        setStateAndUi(full.mCurrentState);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
        }
    }

    private void hideBars(Activity activity, boolean actionBar, boolean statusBar) {
        mHidStatusBar = statusBar;
        mHidActionBar = actionBar;
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (actionBar) {
            if (activity instanceof AppCompatActivity) {
                androidx.appcompat.app.ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
                if (bar != null) {
                    bar.hide();
                }
            } else if (activity.getActionBar() != null) {
                activity.getActionBar().hide();
            }
        }
    }

    private void showBars(Activity activity) {
        if (mHidStatusBar) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (mHidActionBar) {
            if (activity instanceof AppCompatActivity) {
                androidx.appcompat.app.ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
                if (bar != null) {
                    bar.show();
                }
            } else if (activity.getActionBar() != null) {
                activity.getActionBar().show();
            }
        }
        mHidStatusBar = false;
        mHidActionBar = false;
    }

    /** Turning to landscape opens fullscreen; back to portrait leaves it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        View full = activity.findViewById(Window.ID_ANDROID_CONTENT).findViewById(FULLSCREEN_ID);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen && full == null) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else {
            if (mIfCurrentIsFullscreen) {
                backToNormal();
            } else if (full != null) {
                clearFullscreenLayout();
            }
            if (orientationUtils != null) {
                orientationUtils.setEnable(true);
            }
        }
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public int getEnlargeImageRes() {
        return mEnlargeImageRes != 0 ? mEnlargeImageRes : android.R.drawable.ic_menu_zoom;
    }

    public void setEnlargeImageRes(int enlargeImageRes) {
        mEnlargeImageRes = enlargeImageRes;
        updateFullscreenIcon();
    }

    public int getShrinkImageRes() {
        return mShrinkImageRes != 0 ? mShrinkImageRes : android.R.drawable.ic_menu_close_clear_cancel;
    }

    public void setShrinkImageRes(int shrinkImageRes) {
        mShrinkImageRes = shrinkImageRes;
        updateFullscreenIcon();
    }

    protected void updateFullscreenIcon() {
        if (mFullscreenButton != null) {
            mFullscreenButton.setImageResource(mIfCurrentIsFullscreen ? getShrinkImageRes() : getEnlargeImageRes());
        }
    }
}
