/*
 * Renders drawables into new bitmaps and cuts a full-width band from the top or bottom of a
 * bitmap, optionally recycling the source.
 */
package cn.privirio.tech.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class BitmapUtil {

    /**
     * 把 Drawable 画到一张新的 Bitmap 上（不复用 Drawable 自己的 Bitmap，可安全回收）
     */
    public static Bitmap drawable2Bitmap(Drawable drawable) {
        // getIntrinsicWidth and getIntrinsicHeight return -1 for drawables without a size, and
        // createBitmap rejects sizes below 1, so both are raised to at least 1.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 保留顶部 height 像素
     *
     * @param recycle 是否回收原图
     */
    public static Bitmap cropBitmapTop(Bitmap src, int height, boolean recycle) {
        int h = Math.min(height, src.getHeight());
        return crop(src, 0, h, recycle);
    }

    /**
     * 保留底部 height 像素
     *
     * @param recycle 是否回收原图
     */
    public static Bitmap cropBitmapBottom(Bitmap src, int height, boolean recycle) {
        int h = Math.min(height, src.getHeight());
        // For a 500-pixel-tall source and height 200, the band starts at y = 300; a height over
        // 500 keeps the whole image.
        return crop(src, src.getHeight() - h, h, recycle);
    }

    private static Bitmap crop(Bitmap src, int y, int height, boolean recycle) {
        Bitmap result = Bitmap.createBitmap(src, 0, y, src.getWidth(), Math.max(height, 1));
        // createBitmap may return the source itself when the band covers the whole immutable
        // bitmap, so recycling then would destroy the result.
        if (recycle && result != src) {
            src.recycle();
        }
        return result;
    }
}
