// Stand-in for StarrySky's media-session connection (music player library, not served here): there is no
// playback service to bind; it only keeps the connected flag.
package com.lzx.starrysky.manager;

public class MediaSessionConnection {

    private static final MediaSessionConnection INSTANCE = new MediaSessionConnection();

    private boolean connected;

    private MediaSessionConnection() {
    }

    public static MediaSessionConnection getInstance() {
        return INSTANCE;
    }

    public boolean isConnected() {
        return connected;
    }

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }
}
