package cn.privirio.tech.util.glide;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Glide's OkHttp interceptor for image download progress. No screen registers a
 * {@link ProgressListener} yet, so responses pass through unchanged.
 */
public class ProgressInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
