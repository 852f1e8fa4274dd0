// Stand-in for com.youth.banner 1.4.x (not served here): only the members this app calls.
package com.youth.banner.listener;

/**
 * Told which page (index into the images given to setImages) was clicked.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
