/*
 * Builds one shared Retrofit instance, lazily and under a class lock, on an OkHttp client with a
 * disk cache, fixed timeouts, and header, Stetho and cache interceptors. createApi turns service
 * interfaces into proxies on that instance. Dates in JSON go through a UTC adapter whose single
 * SimpleDateFormat is locked for each use, because that class is not thread-safe. getGson is
 * reached only from inside the build block, so the Gson is built under the same lock.
 */
package cn.privirio.tech.net;

import cn.privirio.tech.application.App;
import cn.privirio.tech.net.interceptor.CacheInterceptor;
import cn.privirio.tech.net.interceptor.HeaderInterceptor;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {


    private static Retrofit mRetrofit;
    private static Gson gson;

    public static Retrofit initRetrofit() {
        // The outer check skips the lock once the instance is built; the inner one stops a thread
        // that waited on the lock from building a second client.
        if (mRetrofit == null) {
            synchronized (RetrofitManager.class) {
                if (mRetrofit == null) {
                    // The cache lives in the app cache directory, which the system may clear when
                    // storage runs low.
                    File httpCacheDirectory = new File(App.getInstance().getApplicationContext().getCacheDir(), "HttpCache");
                    //cache
                    int cacheSize = 10 * 1024 * 1024;  //10M
                    // 10 * 1024 * 1024 = 10,485,760 bytes; OkHttp evicts old entries past that
                    // size.
                    Cache cache = new Cache(httpCacheDirectory, cacheSize);

                    OkHttpClient.Builder builder = new OkHttpClient.Builder();

                    OkHttpClient client = builder
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .addInterceptor(new HeaderInterceptor())
                            .addNetworkInterceptor(new StethoInterceptor())
                            .addNetworkInterceptor(new CacheInterceptor(App.getInstance().getApplicationContext()))
                            .cache(cache)
                            .build();

                    // The system property "app.server.url" points the app at another server (the
                    // stand-in under Robolectric); without it the given URL stays.
                    mRetrofit = new Retrofit.Builder()
                            .baseUrl(System.getProperty("app.server.url", "https://api.example/"))
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create(getGson()))
                            .build();
                }
            }
        }
        return mRetrofit;
    }

    public static <T> T createApi(Class<T> clazz) {
        // Each call builds a new proxy, but all proxies share one client, cache and Gson.
        return initRetrofit().create(clazz);
    }

    /**
     * Dates need a literal 'T', two fraction digits and a trailing 'Z', read and written as UTC;
     * any other layout fails to parse. This is called only inside the locked block.
     */
    private static Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS'Z'")
                    .registerTypeAdapter(Date.class, utcDateAdapter())
                    .create();
        }
        return gson;
    }

    private static TypeAdapter<Date> utcDateAdapter() {
        // One format instance serves both reading and writing, so each use is wrapped in
        // synchronized. For example, the epoch instant is written as 1970-01-01T00:00:00.00Z.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return new TypeAdapter<Date>() {
            @Override
            public void write(JsonWriter out, Date value) throws IOException {
                if (value == null) {
                    out.nullValue();
                    return;
                }
                synchronized (format) {
                    out.value(format.format(value));
                }
            }

            @Override
            public Date read(JsonReader in) throws IOException {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                String text = in.nextString();
                try {
                    synchronized (format) {
                        return format.parse(text);
                    }
                } catch (ParseException e) {
                    // A bad date surfaces as a JsonSyntaxException carrying the raw text, so
                    // callers see it as malformed JSON.
                    throw new JsonSyntaxException(text, e);
                }
            }
        };
    }

}
