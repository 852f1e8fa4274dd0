/*
 * Builds one ImageView that fills the frame and crops its picture to cover it; callers load images
 * through getImageView.
 */
package cn.privirio.tech.widget.banner.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Background page behind a banner: one image filling the view.
 */
public class BannerBgView extends FrameLayout {

    private final ImageView imageView;

    public BannerBgView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Match-parent on both axes keeps the image the size of the frame.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getImageView() {
        return imageView;
    }
}
