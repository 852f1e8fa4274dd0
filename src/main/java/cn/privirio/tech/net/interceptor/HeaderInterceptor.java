package cn.privirio.tech.net.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Application interceptor on every call. The headers the server reads (User-Agent with the
 * signature data, Referer) are set per call in AiyoumiApi, so requests pass through unchanged.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
