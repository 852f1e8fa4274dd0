/*
 * Opens a URL with whichever app handles ACTION_VIEW for it, and shows a toast when no such app
 * exists.
 */
package cn.privirio.tech.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentUtil {

    /**
     * 用浏览器打开链接
     */
    public static void toBrowserApp(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets the intent start from a non-Activity context such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("未找到浏览器");
        }
    }
}
