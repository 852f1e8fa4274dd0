// Stand-in for StarrySky's image-loaded callback (music player library, not served here).
package com.lzx.starrysky.utils.imageloader;

import android.graphics.Bitmap;

public interface BitmapCallBack {

    void onBitmapLoaded(Bitmap bitmap);
}
