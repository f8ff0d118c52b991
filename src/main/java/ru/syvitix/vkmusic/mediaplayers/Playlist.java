package ru.syvitix.vkmusic.mediaplayers;

import java.util.List;

import ru.syvitix.vkmusic.database.Audio;

/**
 * Cursor over a fixed list; index stays at 0 when the list is empty, and next and previous never
 * move it out of range.
 */
public class Playlist {

    private final List items;

    private int index = 0;

    public Playlist(List items, Audio audio) {
        this.items = items;
        index = findIndex(audio);

    }

    /**
     * Find track in current playlist, 0 if it is not there
     */
    private int findIndex(Audio audio) {
        // indexOf uses equals, so an equal but distinct Audio still matches; a missing or null
        // track starts at 0.
        int position = items.indexOf(audio);
        return position == -1 ? 0 : position;
    }

    /**
     * Select track if it is in the playlist
     */
    public boolean select(Audio audio) {
        int index = items.indexOf(audio);
        if (index == -1) {
            return false;
        }
        this.index = index;
        return true;
    }

    public boolean contains(Audio audio) {
        return items.indexOf(audio) != -1;
    }

    /**
     * Move to next track
     *
     * @return next track or null at the end of the playlist
     */
    public Audio next() {
        // Also true for an empty list (0 + 1 > -1), so next returns null rather than reading past
        // the end.
        if (index + 1 > items.size() - 1) {
            return null;
        }
        index++;
        return (Audio) items.get(index);
    }

    /**
     * Move to previous track
     *
     * @return previous track or null at the start of the playlist
     */
    public Audio previous() {
        // At the first track the index stays 0 and null is returned, which callers treat as
        // nothing to play.
        if (index - 1 < 0) {
            return null;
        }
        index--;
        return (Audio) items.get(index);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }
}
