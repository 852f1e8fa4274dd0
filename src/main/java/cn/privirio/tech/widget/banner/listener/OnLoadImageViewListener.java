/*
 * Hooks that let callers create the image views and load an object into each.
 */
package cn.privirio.tech.widget.banner.listener;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public interface OnLoadImageViewListener {
    void onLoadImageView(ImageView imageView, Object o);

    View createImageView(Context context, boolean isBanner);
}
