/*
 * Gates ARouter navigation on login state: a route whose extra flag equals 1 passes only when the
 * app reports a logged-in user, and otherwise the login-method page opens and the original
 * navigation is stopped. Routes with any other extra pass unchanged.
 */
package cn.privirio.tech.interceptor;

import android.content.Context;

import cn.privirio.tech.application.App;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.Logger;

@Interceptor(name = "登录拦截器",priority = 1)
public class LoginInterceptor implements IInterceptor {

    private static final String TAG = "LoginInterceptor";
    private Context mContext;

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        Logger.e(TAG, "LoginInterceptor 开始执行");

        // Extra 1 marks a route as needing login; a route with extra 0 or 2 skips the login check
        // entirely.
        if (postcard.getExtra() == 1) {
            boolean login = App.getInstance().isLogin();

            Logger.e(TAG, "是否已登录: " + login);

            if (login) {
                callback.onContinue(postcard);
            } else {
                // The login page is opened before the interrupt, using the context saved by init.
                ARouter.getInstance()
                        .build("/login/login_method")
                        .navigation(mContext);
                callback.onInterrupt(new RuntimeException("需要登录"));
            }
        } else {
            callback.onContinue(postcard);
        }

    }

    @Override
    public void init(Context context) {
        mContext = context;
        Logger.e(TAG, "LoginInterceptor 初始化");
    }
}
