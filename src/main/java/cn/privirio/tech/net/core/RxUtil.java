/*
 * Shapes each API call stream. The call runs on the io pool, ServerResponseFunc turns each
 * BaseResponse into its data, and KeyExpiredFunc decides whether a failed call is retried. Any
 * error that remains is mapped by toApiException, which chooses the code and message by error
 * type, and results are then delivered on the main thread.
 */
package cn.privirio.tech.net.core;

import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.net.exception.KeyExpiredFunc;
import cn.privirio.tech.net.exception.ServerException;
import cn.privirio.tech.net.func.ServerResponseFunc;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import org.reactivestreams.Publisher;

public class RxUtil {

    /**
     * 请求在 io 线程执行、结果回到主线程；返回体拆成 data，任何错误都转成 ApiException
     * （BaseSubscriber 只处理 ApiException）。
     */
    public static <T> FlowableTransformer<BaseResponse<T>, T> applySchedulers() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .flatMap(new ServerResponseFunc<T>(null))
                .retryWhen(new KeyExpiredFunc())
                .onErrorResumeNext(new Function<Throwable, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(Throwable throwable) {
                        return Flowable.error(toApiException(throwable));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static ApiException toApiException(Throwable e) {
        // An error that is already an ApiException passes through as is, so it is never wrapped
        // twice.
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        ApiException ex;
        if (e instanceof ServerException) {
            ServerException se = (ServerException) e;
            ex = new ApiException(e, se.code);
            ex.setMessage(se.message);
        } else if (e instanceof IOException) {
            // 连接失败、超时等
            ex = new ApiException(e, "-1");
            ex.setMessage("网络连接失败，请稍后重试");
        } else {
            // Other errors also get code "-1". When getMessage() is null the message falls back to
            // toString(), so this branch never sets a null message.
            ex = new ApiException(e, "-1");
            ex.setMessage(e.getMessage() != null ? e.getMessage() : e.toString());
        }
        return ex;
    }
}
