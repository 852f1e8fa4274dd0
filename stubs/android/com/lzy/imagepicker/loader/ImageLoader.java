// Stand-in for ImagePicker's image loader hook (lzy imagepicker, not served here): the app supplies how thumbnails are drawn.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
