// Stand-in for StarrySky's ExoPlayer cache/download settings (music player library, not served here): the
// settings are kept; nothing is downloaded since no audio is played.
package com.lzx.starrysky.playback.download;

public class ExoDownload {

    private static final ExoDownload INSTANCE = new ExoDownload();

    private boolean openCache;
    private boolean showNotificationWhenDownload;
    private String cacheDestFileDir;

    private ExoDownload() {
    }

    public static ExoDownload getInstance() {
        return INSTANCE;
    }

    public void setOpenCache(boolean openCache) {
        this.openCache = openCache;
    }

    public void setShowNotificationWhenDownload(boolean showNotificationWhenDownload) {
        this.showNotificationWhenDownload = showNotificationWhenDownload;
    }

    public void setCacheDestFileDir(String cacheDestFileDir) {
        this.cacheDestFileDir = cacheDestFileDir;
    }
}
