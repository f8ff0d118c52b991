package ru.syvitix.vkmusic.database;

import com.orm.SugarRecord;

/**
 * A track from a VK list, and, once saved, a row of the downloads list. Sugar stores every
 * field; fileName and the complete/error/progress flags are filled in by DownloadJob.
 */
public class Audio extends SugarRecord {
    String url;
    String artist;
    String title;
    String fileName;
    int duration;
    int vkid;
    int ownerId;
    boolean complete;
    boolean error;
    int progress;

    /**
     * Sugar builds records read from the database through this constructor.
     */
    public Audio() {
    }

    public Audio(String url, String artist, String title, String fileName, int duration, int vkid,
                 int ownerId, boolean complete, boolean error, int progress) {
        this.url = url;
        this.artist = artist;
        this.title = title;
        this.fileName = fileName;
        this.duration = duration;
        this.vkid = vkid;
        this.ownerId = ownerId;
        this.complete = complete;
        this.error = error;
        this.progress = progress;
    }

    /**
     * The downloaded file once the download is complete, else the track's url.
     */
    public String getPlaybackSource() {
        return complete && fileName != null ? fileName : url;
    }

    public String getUrl() {
        return url;
    }

    public String getArtist() {
        return artist;
    }

    public String getTitle() {
        return title;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Duration in seconds.
     */
    public int getDuration() {
        return duration;
    }

    public int getVkid() {
        return vkid;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    /**
     * Download progress from 0 to 100.
     */
    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Two audios are the same track when their VK id and owner id are, so a track from a reloaded
     * list or from the database still matches the one in the playlist.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Audio)) return false;
        Audio other = (Audio) o;
        return vkid == other.vkid && ownerId == other.ownerId;
    }

    @Override
    public int hashCode() {
        return 31 * vkid + ownerId;
    }
}
