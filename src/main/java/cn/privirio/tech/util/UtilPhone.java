/*
 * Device helpers: copy text to the clipboard with a confirmation toast, render a view to a bitmap,
 * insert a bitmap into the system image store, and read the app's own version code.
 */
package cn.privirio.tech.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.pm.PackageInfoCompat;

public class UtilPhone {

    /**
     * 复制文字到剪贴板
     */
    public static void copyStr(Context context, String label, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(label, text));
        ToastUtil.showToast("复制成功");
    }

    /**
     * 按 View 当前的显示内容生成图片
     */
    public static Bitmap viewToImg(View view) {
        // Uses the view's laid-out size, so it must be called after layout: a width or height of 0
        // makes createBitmap throw. A 1080 × 1920 view takes about 8.3 MB at 4 bytes per pixel.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 保存图片到系统相册
     */
    public static void saveImg(Context context, Bitmap bitmap) {
        // The title is IMG_ plus the current milliseconds and the description is null; the
        // returned URI string is discarded.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "IMG_" + System.currentTimeMillis(), null);
    }

    public static int getAppVersionCode(Context context) {
        try {
            // getLongVersionCode puts versionCodeMajor in the high 32 bits, so the int cast keeps
            // only the low versionCode.
            return (int) PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
