// Stand-in for StarrySky's image request (music player library, not served here): the fields the app's loader reads.
package com.lzx.starrysky.utils.imageloader;

import android.content.Context;

public class LoaderOptions {

    public Context mContext;
    public String url;
    public int placeholderResId;          // 0 = none
    public int targetWidth;
    public int targetHeight;
    public BitmapCallBack bitmapCallBack;
}
