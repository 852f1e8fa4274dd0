/*
 * Turns each server reply into a one-item stream: a zero error code lets the data through, and any
 * other code throws a ServerException that carries the code as text and the message, so the
 * failure reaches the stream's error path. Before the throw, certain codes open a route, clear the
 * stored keys and HTTP state, or do both.
 */
package cn.privirio.tech.net.func;

import android.content.Context;

import cn.privirio.tech.api.HttpImpl;
import cn.privirio.tech.net.core.BaseResponse;
import cn.privirio.tech.net.exception.ResponseCode;
import cn.privirio.tech.net.exception.ServerException;
import cn.privirio.tech.util.encryption.RSAKey;

import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;

import org.reactivestreams.Publisher;

public class ServerResponseFunc<T> implements Function<BaseResponse<T>, Publisher<T>> {
    public static final String TAG = "ServerResponseFunc";
    /**
     * Held weakly so this function does not keep the context alive; it stays null when a null
     * context is passed.
     */
    private WeakReference<Context> contextWeakReference;

    public ServerResponseFunc(Context context) {
        if (context != null) {
            contextWeakReference = new WeakReference<Context>(context);
        }
    }

    @Override
    public Publisher<T> apply(BaseResponse<T> response) throws Exception {
        // Zero is the only success code; every other value ends in the throw below, whether or not
        // a branch matched it.
        if (response.getE() != 0) {
            if (response.getE() == ResponseCode.NOBABY){
                ARouter.getInstance().build("/login/baby_info")
                        .withBoolean("update", false).navigation();
            }else if (response.getE() == ResponseCode.NOT_LOGIN){
                // Keys and HTTP state are cleared before the login route opens, so requests made
                // from there do not reuse them.
                RSAKey.getInstance().clear();
                HttpImpl.getInstance().clearHttp();
                ARouter.getInstance().build("/login/login_method")
                        .withBoolean("isLogin",true).navigation();
            }else if (response.getE() == ResponseCode.IP_LOCK){
                ARouter.getInstance().build("/common/unlockIP").navigation();
            }else if (response.getE() == ResponseCode.SIGN_ERROE){
                // Same clearing as the NOT_LOGIN case, but with no navigation.
                RSAKey.getInstance().clear();
                HttpImpl.getInstance().clearHttp();
            }
            throw new ServerException(response.getE() + "", response.getMsg());
        }
        if (response.getData() != null) {
            return Flowable.just(response.getData());
        } else {
            // Flowable.just does not accept null, so a missing payload becomes a bare Object cast
            // to T in order to still emit one item.
            return Flowable.just((T) new Object());
        }

    }


}
