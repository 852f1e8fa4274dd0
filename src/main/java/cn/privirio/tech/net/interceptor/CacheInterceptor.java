package cn.privirio.tech.net.interceptor;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络拦截器：GET 响应缓存 60 秒；其它请求（接口都是 POST）原样返回。
 */
public class CacheInterceptor implements Interceptor {

    public CacheInterceptor(Context context) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (!"GET".equals(request.method())) {
            return response;
        }
        // Only this returned copy carries the new headers, so they reach the code that called this
        // interceptor.
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=60")
                .build();
    }
}
