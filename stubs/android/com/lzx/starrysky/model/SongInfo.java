// Stand-in for StarrySky's SongInfo (music player library, not served here): the song fields this app sets and reads.
package com.lzx.starrysky.model;

/**
 * Holds the song fields only; unlike StarrySky's SongInfo, songUrl has no getter here, so a URL
 * that is set is never read back.
 */
public class SongInfo {

    private String songId;
    private String songUrl;
    private String songName;
    private String songCover;
    private String albumId;
    private String artist;
    private String description;

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSongCover() {
        return songCover;
    }

    public void setSongCover(String songCover) {
        this.songCover = songCover;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
