/*
 * Checks how Playlist moves between tracks. next and previous step from the selected audio and
 * return null at either end without moving. Selection and membership compare audios by VK id and
 * owner, not by identity.
 */
package ru.syvitix.vkmusic.mediaplayers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import ru.syvitix.vkmusic.database.Audio;

public class PlaylistTest {

    private static Audio audio(int vkid) {
        // All audios share owner 7, and each call builds a new object, so every comparison here
        // relies on Audio.equals.
        return new Audio("http://x/" + vkid, "artist", "title " + vkid, null, 60, vkid, 7, false, false, 0);
    }

    @Test
    public void theEndsReturnNullAndKeepTheIndex() {
        // Starting on audio 2, previous gives 1 and then null, with the index left on 1. next then
        // gives 2 and 3, then null, and previous gives 2 again.
        Playlist playlist = new Playlist(Arrays.asList(audio(1), audio(2), audio(3)), audio(2));
        assertEquals(audio(1), playlist.previous());
        assertNull(playlist.previous());
        assertEquals(audio(2), playlist.next());
        assertEquals(audio(3), playlist.next());
        assertNull(playlist.next());
        assertEquals(audio(2), playlist.previous());

        // An empty list with no start gives null both ways instead of throwing.
        Playlist empty = new Playlist(Collections.emptyList(), null);
        assertNull(empty.next());
        assertNull(empty.previous());
    }

    @Test
    public void selectAndContainsMatchReloadedAudiosByVkIdAndOwner() {
        // There is no start here, so select has to find audio 3 by equality; it is last, so next
        // is null.
        Playlist playlist = new Playlist(Arrays.asList(audio(1), audio(2), audio(3)), null);
        assertTrue(playlist.contains(audio(3)));
        assertTrue(playlist.select(audio(3)));
        assertNull(playlist.next());

        // Same vkid 2 but owner 8, so it is not equal. select fails and leaves the index on 3,
        // which previous then shows by giving 2.
        Audio otherOwner = new Audio("http://x/2", "artist", "title 2", null, 60, 2, 8, false, false, 0);
        assertFalse(playlist.contains(otherOwner));
        assertFalse(playlist.select(otherOwner));
        assertEquals(audio(2), playlist.previous());
    }
}
