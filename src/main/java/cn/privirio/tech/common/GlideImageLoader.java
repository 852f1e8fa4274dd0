/*
 * Supplies image pages to the banner widget. createImageView builds a RoundAngleImageView for each
 * slide, and displayImage loads the given path into that view through GlideApp with disk caching
 * switched off.
 */
package cn.privirio.tech.common;

import android.content.Context;
import android.widget.ImageView;

import cn.privirio.tech.util.glide.GlideApp;
import cn.privirio.tech.widget.RoundAngleImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.youth.banner.loader.ImageLoader;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        new RoundedCornersTransformation(8,0, RoundedCornersTransformation.CornerType.ALL);
        // The request goes through the application context, so it is not bound to the caller's
        // context lifecycle. DiskCacheStrategy.NONE keeps every image out of Glide's disk cache.
        GlideApp.with(context.getApplicationContext())
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);

    }

    @Override
    public ImageView createImageView(Context context) {
        //        轮播图圆角
        RoundAngleImageView imageView = new RoundAngleImageView(context);

        return imageView;
    }
}
