/*
 * Image loader plugged into the StarrySky music library; it fetches a URL as a bitmap with Glide
 * and hands the bitmap to the caller's callback. Nothing is loaded when the context's activity is
 * not alive or the URL is empty.
 */
package cn.privirio.tech.player.music;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.privirio.tech.R;
import cn.privirio.tech.util.ActivityUtils;
import cn.privirio.tech.util.glide.GlideApp;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lzx.starrysky.utils.imageloader.ILoaderStrategy;
import com.lzx.starrysky.utils.imageloader.LoaderOptions;

public class GlideLoader implements ILoaderStrategy {


    @Override
    public void loadImage(LoaderOptions options) {

        // A null context is left for the alive check below to judge.
        Context mContext = null;
        if (options.mContext != null) {
            mContext = options.mContext;
        }

        if (!ActivityUtils.activityIsAlive(mContext)) {
            return;
        }

        if (TextUtils.isEmpty(options.url)) {
            return;
        }

        // Zero means no placeholder was given: 0 selects R.drawable.default_art, while any other
        // id is used as is.
        int resId = options.placeholderResId != 0 ? options.placeholderResId : R.drawable.default_art;

        // RESOURCE stores only the decoded, transformed image on disk, not the original download.
        RequestOptions requestOptions = new RequestOptions().fallback(resId).diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        GlideApp.with(mContext).applyDefaultRequestOptions(requestOptions).asBitmap().load(options.url)
                .into(new SimpleTarget<Bitmap>(options.targetWidth, options.targetHeight) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The loaded bitmap is simply dropped when no callback was supplied.
                        if (options.bitmapCallBack != null) {
                            options.bitmapCallBack.onBitmapLoaded(resource);
                        }
                    }
                });
    }
}
