/*
 * Static helpers that build Glide requests through the generated GlideApp, nearly all bound to the
 * context saved by initGlideHelper, which must be called before any other method here. Most
 * helpers start from the same base of high priority, DiskCacheStrategy.ALL and dontAnimate, then
 * add a crop or transform, a placeholder or error drawable, or a fixed size, and end with a
 * cross-fade into an ImageView or Target. Because requests use the stored context rather than the
 * view's screen, they follow that context's lifecycle; only loadImageViewDiskCache takes its own
 * context.
 */
package cn.privirio.tech.util.glide;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import cn.privirio.tech.util.CommonUtil;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 加载图片帮助类
 */
public class ImageLoadUtil {
    /**
     * Held statically for the life of the process; storing an Activity here would keep that
     * Activity alive.
     */
    private static Context mContext;

    //初始化,在getApplicationContext的时候初始化
    public static void initGlideHelper(Context context) {
        mContext = context;
    }


    //加载普通图片
    public static void loadImage(String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();

        // Calling into on a view cancels any earlier request still pending on that same view.
        GlideApp.with(mContext)
                .load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);//传入ImageView实例
    }

    /**
     * Same base options as loadImage, but the result goes to the caller's Target callbacks instead
     * of an ImageView.
     */
    public static void loadImageTarget(String url, Target target) {
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();

        GlideApp.with(mContext)
                .load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(target);//传入Target实例
    }

    //加载圆形图片
    public static void loadCircleImage(String url, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.HIGH)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // A separate options object holding only the CircleCrop; applying it after the base
        // options adds the crop without losing them.
        RequestOptions circleCrop = RequestOptions.bitmapTransform(new CircleCrop());

        GlideApp.with(mContext)
                .load(url)
                .apply(requestOptions)
                .apply(circleCrop)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);//传入ImageView实例
    }

    //加载圆角图片
    public static void loadRoundImage(String url, ImageView imageView, BitmapTransformation transform) {
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.HIGH)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        if (transform != null) {
            // The caller's transformation runs first and the rounded corners second, so corners
            // are cut on the already transformed bitmap; the 8 here is dp converted to pixels.
            requestOptions.transform(transform, new RoundedCorners(CommonUtil.dpToPx(mContext, 8)));
        } else {
            // The return value is ignored because an unlocked RequestOptions is changed in place;
            // this branch passes 8 as raw pixels, not dp.
            requestOptions.transform(new RoundedCorners(8));
        }

        GlideApp.with(mContext)
                .load(url)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);//传入ImageView实例
    }

    //加载图片没有图时候显示
    public static void loadImageAndFail(String url, ImageView imageView, @DrawableRes int res) {
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();

        // The same drawable shows while loading and, through error, when the load fails, a null
        // url included.
        GlideApp.with(mContext)
                .load(url)
                .placeholder(res) // 占位图
                .error(res) // 错误的占位图
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);//传入ImageView实例
    }

    //加载圆角，自定义图片 ，一般用于无图时
    public static void loadRoundImageAndFail(String url, ImageView imageView, int radius, @DrawableRes int res) {
        // CenterCrop fills the view first, then RoundedCorners rounds it with radius given in dp
        // and converted by CommonUtil.dpToPx.
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CenterCrop(), new RoundedCorners(CommonUtil.dpToPx(mContext, radius)));
        GlideApp.with(mContext)
                .load(url)
                .placeholder(res) // 占位图
                .error(res) // 错误的占位图
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);//传入ImageView实例
    }

    //加载圆形图片
    public static void loadCircleImageAndFail(String url, ImageView imageView, @DrawableRes int res) {
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.HIGH)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        RequestOptions circleCrop = RequestOptions.bitmapTransform(new CircleCrop());

        GlideApp.with(mContext)
                .load(url)
                .placeholder(res) // 占位图
                .error(res) // 错误的占位图
                .apply(requestOptions)
                .apply(circleCrop)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);//传入ImageView实例
    }

    //加载设定大小图片
    public static void loadSizeImage(String url, ImageView imageView, int width, int height) {
        // override decodes to width by height, and RESOURCE stores only that resized result, so
        // each size is its own cache entry and the source data is not kept; this helper omits
        // dontAnimate.
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .override(width, height)//设置请求的图片大小,内部会压缩固定大小
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);//缓存转化后的资源

        GlideApp.with(mContext)
                .load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);//传入ImageView实例
    }

    //加载本地文件图片
    public static void loadFileImage(File file, ImageView imageView) {
        // Local file with centerCrop and no transition, so the image appears without a cross-fade.
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop();

        GlideApp.with(mContext)
                .load(file)
                .apply(options)
                .into(imageView);//传入ImageView实例
    }

    //加载模糊图片
    public static void loadBlurImage(String pictureAddress, ImageView imageView, int size) {
        // override(300) sets a 300 by 300 target before blurring; no priority or cache strategy is
        // set, so Glide's defaults apply.
        RequestOptions requestOptions = new RequestOptions()
                .override(300);
        // size is passed to BlurTransformation as its radius; as above, the options object is
        // changed in place.
        requestOptions.transform(new BlurTransformation(size));

        GlideApp.with(mContext)
                .load(pictureAddress)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);//传入ImageView实例
    }

    /**
     * 加载GIF图片
     */
    public static void loadGifImage(String pictureAddress, ImageView netImg) {
        // No options at all: Glide decodes whatever the data is, animated GIFs included, with its
        // defaults.
        GlideApp.with(mContext)
                .load(pictureAddress)
                .into(netImg);
    }

    /**
     * 使用指定的 Context 加载图片并缓存全部数据
     */

    public static void loadImageViewDiskCache(Context context, String imageUrl, ImageView imageView) {
        // Works without initGlideHelper because the request is bound to the caller's context and
        // its lifecycle.
        GlideApp.with(context)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }


    /**
     * 加载缩略图
     */
    public static void loadImageViewThumbnail(String pictureAddress, ImageView netImg) {
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();
        // thumbnail(0.1f) first loads the same image at a tenth of the target size, for example 40
        // by 30 for a 400 by 300 view, and shows it until the full image arrives.
        GlideApp
                .with(mContext)
                .load(pictureAddress)
                .apply(options)
                .thumbnail(0.1f)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(netImg);
    }


    /**
     * 清除磁盘缓存方法
     */
    public static void GlideClearDiskCache() {
        // Glide requires clearDiskCache to run off the main thread.
        GlideApp.get(mContext).clearDiskCache();
    }

    /**
     * 清除内存缓存
     */
    //注意：GlideClearMemory()一定要在主线程中执行
    public static void GlideClearMemory() {
        GlideApp.get(mContext).clearMemory();
    }

    public static void GlideClearView(View view) {
        // Cancels any request on the view and releases its loaded resource so the view can be
        // reused safely.
        GlideApp.with(mContext).clear(view);
    }
}
