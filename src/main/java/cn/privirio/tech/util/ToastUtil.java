/*
 * Shows short toasts through an application context stored by init(), so init must run before the
 * first showToast.
 */
package cn.privirio.tech.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    /**
     * 在 Application 中调用一次
     */
    public static void init(Context context) {
        ToastUtil.context = context.getApplicationContext();
    }

    public static void showToast(String msg) {
        // Must be called on a thread with a Looper, normally the main thread, which is why
        // ShareSDKUtil posts its toasts to the UI thread.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
