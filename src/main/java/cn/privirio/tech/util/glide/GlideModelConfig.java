/*
 * Sets up Glide for the app: every request defaults to ARGB_8888 decoding, the disk cache sits in
 * a 250 MB folder under the app cache directory, and network images are fetched by an OkHttp
 * client that carries ProgressInterceptor. The @Excludes on the OkHttp library module keeps its
 * own loader out, so only the one registered here applies.
 */
package cn.privirio.tech.util.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.Excludes;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * @description:初始化config
 */
@GlideModule
@Excludes(OkHttpLibraryGlideModule.class)
public class GlideModelConfig extends AppGlideModule {
    /*
    禁止清单解析来防止添加相同的模块两次
     */
    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from scanning the manifest for modules, so only
        // annotation-discovered modules such as this one are used.
        return false;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //设置图片格式
        builder.setDefaultRequestOptions(RequestOptions.formatOf(DecodeFormat.PREFER_ARGB_8888));
        //磁盘缓存大小 250M
        int diskCacheSizeBytes = 1024 * 1024 * 250;
        // 1024 * 1024 * 250 = 262,144,000 bytes, kept in the "PrivirioImgCache" subfolder of
        // context.getCacheDir().
        builder.setDiskCache(new DiskLruCacheFactory(context.getCacheDir().getPath(), "PrivirioImgCache", diskCacheSizeBytes));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // 使用带进度拦截器的 OkHttp 加载网络图片
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new ProgressInterceptor())
                .build();
        // replace drops every existing GlideUrl-to-InputStream loader, so all URL loads go through
        // this client, its 30-second connect timeout and its progress interceptor.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));


    }


}
