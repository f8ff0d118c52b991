package ru.syvitix.vkmusic.database;

import com.orm.SugarRecord;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A track from a VK list, and, once saved, a row of the downloads list. Sugar stores every
 * field; fileName and the complete/error/progress flags are filled in by DownloadJob. Sugar builds
 * records read from the database through the no-arg constructor; the other takes every field in
 * Converters' order.
 */
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class Audio extends SugarRecord {
    String url;
    String artist;
    String title;
    @Setter
    String fileName;
    /**
     * Duration in seconds.
     */
    int duration;
    int vkid;
    int ownerId;
    @Setter
    boolean complete;
    @Setter
    boolean error;
    /**
     * Download progress from 0 to 100.
     */
    @Setter
    int progress;

    /**
     * The downloaded file once the download is complete, else the track's url.
     */
    public String getPlaybackSource() {
        // Only a complete download switches to the local file, so a partial file is never played.
        return complete ? fileName : url;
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
        // Sugar's id, url and names are ignored, so an unsaved copy from a list and a saved row
        // compare equal.
        return vkid == other.vkid && ownerId == other.ownerId;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so hash lookups agree with it; vkid 2, owner 7 gives
        // 31 * 2 + 7 = 69.
        return 31 * vkid + ownerId;
    }
}
