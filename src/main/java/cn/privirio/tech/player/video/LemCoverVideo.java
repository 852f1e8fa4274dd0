/*
 * Extends the standard player with a remembered cover, a seek-time preview and a watched percent.
 * loadCoverImage installs a cropped ImageView as the thumbnail and stores the url so cloneParams
 * can rebuild it on the fullscreen copy. While the preview is on, each user drag updates a lazily
 * created centered label, which is hidden when the touch ends.
 */
package cn.privirio.tech.player.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.privirio.tech.util.glide.ImageLoadUtil;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Lesson video player: the standard player with a cover image, an optional preview of the seek
 * target (the time shown over the picture while the progress bar is dragged) and the share of
 * the video watched.
 */
public class LemCoverVideo extends StandardGSYVideoPlayer {

    // No field initializers: the super constructor already calls into this class.
    private String mCoverUrl;
    /**
     * Read on every bar move. Turning it off also hides a label already on screen.
     */
    private boolean mOpenPreView;
    /**
     * Created on first use by getPreViewTextView and reused afterwards, so it stays null until the
     * user drags with the preview on.
     */
    private TextView mPreViewTextView;

    public LemCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public LemCoverVideo(Context context) {
        super(context);
    }

    public LemCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadCoverImage(String url) {
        mCoverUrl = url;
        ImageView cover = new ImageView(getContext());
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoadUtil.loadImage(url, cover);
        setThumbImageView(cover);
    }

    public void setOpenPreView(boolean openPreView) {
        mOpenPreView = openPreView;
        if (!openPreView && mPreViewTextView != null) {
            mPreViewTextView.setVisibility(GONE);
        }
    }

    /**
     * Percent of the video played so far, 0–100; 100 once it played to the end.
     */
    public int getPercentage() {
        // A finished video reports 100 directly, whatever position it still gives.
        if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            return 100;
        }
        int duration = getDuration();
        // Guards the division below, so an unknown or zero duration yields 0.
        if (duration <= 0) {
            return 0;
        }
        // Multiplying by 100L keeps the product a long. For example, 90,000 of 120,000 ms gives
        // 9,000,000 / 120,000 = 75, and min caps any overshoot at 100.
        return (int) Math.min(100, getCurrentPositionWhenPlaying() * 100L / duration);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
        int duration = getDuration();
        if (mOpenPreView && fromUser && duration > 0) {
            TextView preView = getPreViewTextView();
            // The bar value is read as a percent. With a duration of 200,000 ms and progress 30,
            // the label shows the time for 60,000 ms, and the long cast keeps the product from
            // overflowing.
            preView.setText(CommonUtil.stringForTime((int) (progress * (long) duration / 100)));
            preView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Hidden before super runs, so the label is already gone when the seek is applied.
        if (mPreViewTextView != null) {
            mPreViewTextView.setVisibility(GONE);
        }
        super.onStopTrackingTouch(seekBar);
    }

    private TextView getPreViewTextView() {
        if (mPreViewTextView == null) {
            mPreViewTextView = new TextView(getContext());
            mPreViewTextView.setTextColor(Color.WHITE);
            mPreViewTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            mPreViewTextView.setPadding(pad * 2, pad, pad * 2, pad);
            mPreViewTextView.setBackgroundColor(0x99000000);
            addView(mPreViewTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        return mPreViewTextView;
    }

    /** The fullscreen copy gets the same cover and preview setting. */
    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        LemCoverVideo source = (LemCoverVideo) from;
        LemCoverVideo target = (LemCoverVideo) to;
        if (source.mCoverUrl != null) {
            target.loadCoverImage(source.mCoverUrl);
        }
        // Copied as a field rather than through setOpenPreView, so no label on the target is
        // touched.
        target.mOpenPreView = source.mOpenPreView;
    }
}
