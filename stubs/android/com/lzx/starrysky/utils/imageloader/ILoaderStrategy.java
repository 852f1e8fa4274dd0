// Stand-in for StarrySky's image-loader hook (music player library, not served here): the app supplies how covers are loaded.
package com.lzx.starrysky.utils.imageloader;

public interface ILoaderStrategy {

    void loadImage(LoaderOptions options);
}
