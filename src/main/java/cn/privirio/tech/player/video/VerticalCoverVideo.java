package cn.privirio.tech.player.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.privirio.tech.util.glide.ImageLoadUtil;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Portrait video player with a cover image. It reports each time its controls are shown or
 * hidden, so the page can show and hide its own buttons with them.
 */
public class VerticalCoverVideo extends StandardGSYVideoPlayer {

    // No field initializers: the super constructor already calls into this class.
    private String mCoverUrl;
    private VisibilityCallBack mVisibilityCallBack;

    public VerticalCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public VerticalCoverVideo(Context context) {
        super(context);
    }

    public VerticalCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadCoverImage(String url) {
        mCoverUrl = url;
        ImageView cover = new ImageView(getContext());
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoadUtil.loadImage(url, cover);
        setThumbImageView(cover);
    }

    public void setVisibilityCallBack(VisibilityCallBack visibilityCallBack) {
        mVisibilityCallBack = visibilityCallBack;
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        notifyVisibility();
    }

    @Override
    protected void onClickUiToggle() {
        super.onClickUiToggle();
        notifyVisibility();
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        notifyVisibility();
    }

    /** Controls count as shown while the bottom bar is. */
    private void notifyVisibility() {
        if (mVisibilityCallBack != null && mBottomContainer != null) {
            mVisibilityCallBack.onVisibility(mBottomContainer.getVisibility() == VISIBLE);
        }
    }

    /** The fullscreen copy gets the same cover. */
    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        String coverUrl = ((VerticalCoverVideo) from).mCoverUrl;
        if (coverUrl != null) {
            ((VerticalCoverVideo) to).loadCoverImage(coverUrl);
        }
    }

    public interface VisibilityCallBack {
        void onVisibility(boolean visible);
    }
}
