// Stand-in for StarrySky's MusicManager (music player library, not served here): only the members this app calls.
// A player without audio: it keeps a playlist, the current song and a playback state (values as
// PlaybackStateCompat's), and a play clock that runs while "playing" over a nominal song length, so
// position, duration and completion behave like a real player. Listeners hear about switch/start/
// pause/stop/completion. Call it on the main thread.
package com.lzx.starrysky.manager;

import android.content.Context;
import android.media.session.PlaybackState;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lzx.starrysky.model.SongInfo;
import com.lzx.starrysky.utils.imageloader.ILoaderStrategy;

import java.util.ArrayList;
import java.util.List;

public class MusicManager {

    /** Nothing is decoded, so every song "lasts" this long (ms). */
    private static final long SONG_DURATION = 3 * 60 * 1000;

    private static Context sContext;
    private static ILoaderStrategy sImageLoader;
    private static final MusicManager INSTANCE = new MusicManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnPlayerEventListener> listeners = new ArrayList<>();
    private final List<SongInfo> playList = new ArrayList<>();
    private SongInfo current;
    private int state = PlaybackState.STATE_NONE;
    private long position;          // ms played up to startedAt
    private long startedAt;         // uptime when the clock last started

    private final Runnable completion = this::onCompletion;

    private MusicManager() {
    }

    public static void initMusicManager(Context context) {
        sContext = context.getApplicationContext();
    }

    /** Loader for notification covers; there is no notification here, so it is only kept. */
    public static void setImageLoader(ILoaderStrategy loader) {
        sImageLoader = loader;
    }

    public static MusicManager getInstance() {
        return INSTANCE;
    }

    public void addPlayerEventListener(OnPlayerEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removePlayerEventListener(OnPlayerEventListener listener) {
        listeners.remove(listener);
    }

    /** One of PlaybackStateCompat.STATE_NONE / STOPPED / PAUSED / PLAYING. */
    public int getState() {
        return state;
    }

    public SongInfo getNowPlayingSongInfo() {
        return current;
    }

    public boolean isCurrMusicIsPlayingMusic(String songId) {
        return current != null && songId != null && songId.equals(current.getSongId());
    }

    public boolean isCurrMusicIsPlaying(String songId) {
        return isCurrMusicIsPlayingMusic(songId) && state == PlaybackState.STATE_PLAYING;
    }

    public boolean isCurrMusicIsPaused(String songId) {
        return isCurrMusicIsPlayingMusic(songId) && state == PlaybackState.STATE_PAUSED;
    }

    /** Readies the player for the current playlist; with nothing to buffer there is no state change. */
    public void prepare() {
    }

    /** Adds the song to the playlist (once, by id), makes it current and plays it from the start. */
    public void playMusicByInfo(SongInfo info) {
        if (info == null) {
            return;
        }
        int index = indexOf(info.getSongId());
        if (index >= 0) {
            playList.set(index, info);
        } else {
            playList.add(info);
        }
        boolean switched = current == null || !isCurrMusicIsPlayingMusic(info.getSongId());
        current = info;
        handler.removeCallbacks(completion);
        position = 0;
        if (switched) {
            for (OnPlayerEventListener l : snapshot()) {
                l.onMusicSwitch(info);
            }
        }
        start();
    }

    /** Resumes the current song; after a stop or completion it starts again from the beginning. */
    public void playMusic() {
        if (current == null || state == PlaybackState.STATE_PLAYING) {
            return;
        }
        if (state != PlaybackState.STATE_PAUSED) {
            position = 0;
        }
        start();
    }

    public void pauseMusic() {
        if (state != PlaybackState.STATE_PLAYING) {
            return;
        }
        position = getPlayingPosition();
        handler.removeCallbacks(completion);
        state = PlaybackState.STATE_PAUSED;
        for (OnPlayerEventListener l : snapshot()) {
            l.onPlayerPause();
        }
    }

    public void stopMusic() {
        if (state == PlaybackState.STATE_NONE || state == PlaybackState.STATE_STOPPED) {
            return;
        }
        handler.removeCallbacks(completion);
        position = 0;
        state = PlaybackState.STATE_STOPPED;
        for (OnPlayerEventListener l : snapshot()) {
            l.onPlayerStop();
        }
    }

    public void seekTo(long pos) {
        if (current == null) {
            return;
        }
        position = Math.max(0, Math.min(pos, SONG_DURATION));
        if (state == PlaybackState.STATE_PLAYING) {
            startedAt = SystemClock.uptimeMillis();
            handler.removeCallbacks(completion);
            handler.postDelayed(completion, SONG_DURATION - position);
        }
    }

    public long getPlayingPosition() {
        if (state == PlaybackState.STATE_PLAYING) {
            return Math.min(SONG_DURATION, position + SystemClock.uptimeMillis() - startedAt);
        }
        return position;
    }

    /** Length of the current song in ms; 0 when there is none. */
    public long getDuration() {
        return current == null ? 0 : SONG_DURATION;
    }

    /** Nothing streams, so the whole song counts as buffered. */
    public long getBufferedPosition() {
        return getDuration();
    }

    private void start() {
        state = PlaybackState.STATE_PLAYING;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(completion, SONG_DURATION - position);
        for (OnPlayerEventListener l : snapshot()) {
            l.onPlayerStart();
        }
    }

    private void onCompletion() {
        position = SONG_DURATION;
        state = PlaybackState.STATE_STOPPED;
        for (OnPlayerEventListener l : snapshot()) {
            l.onPlayCompletion(current);
        }
    }

    private int indexOf(String songId) {
        for (int i = 0; i < playList.size(); i++) {
            if (songId != null && songId.equals(playList.get(i).getSongId())) {
                return i;
            }
        }
        return -1;
    }

    /** Listeners may remove themselves while being told. */
    private List<OnPlayerEventListener> snapshot() {
        return new ArrayList<>(listeners);
    }
}
