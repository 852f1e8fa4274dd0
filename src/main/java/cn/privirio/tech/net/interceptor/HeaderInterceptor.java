package cn.privirio.tech.net.interceptor;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 设置了系统属性 "app.server.url"（如 http://127.0.0.1:8089/）时，把请求的 scheme/host/port
 * 换成该地址；未设置时请求不变。
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String server = System.getProperty("app.server.url");
        if (server != null && !server.isEmpty()) {
            HttpUrl base = HttpUrl.get(server);
            HttpUrl url = request.url().newBuilder()
                    .scheme(base.scheme())
                    .host(base.host())
                    .port(base.port())
                    .build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}
