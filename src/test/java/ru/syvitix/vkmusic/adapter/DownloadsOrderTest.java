/*
 * Checks that the downloads list's comparator orders Audio records by descending Sugar id. Each
 * add then places the most recently saved download first.
 */
package ru.syvitix.vkmusic.adapter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.syvitix.vkmusic.database.Audio;
import ru.syvitix.vkmusic.utils.SortedList;

/** The downloads list's order: a SortedList by DownloadsAdapter's comparator, newest first. */
public class DownloadsOrderTest {

    @Test
    public void addKeepsTheNewestDownloadFirst() {
        // The list is kept sorted by this comparator on every add.
        SortedList audios = new SortedList((lhs, rhs) -> DownloadsAdapter.compareById((Audio) lhs, (Audio) rhs));
        // The lower id goes in first, so 9 ending up ahead of 3 shows that add sorts rather than
        // appends.
        audios.add(audio(3));
        audios.add(audio(9));
        assertEquals(Arrays.asList(9L, 3L), ids(audios));
    }

    private static Audio audio(long id) {
        // Only the id is set, standing in for the id Sugar assigns on save.
        Audio audio = new Audio();
        audio.setId(id);
        return audio;
    }

    private static List<Long> ids(List<?> audios) {
        List<Long> ids = new ArrayList<>();
        for (Object audio : audios) {
            ids.add(((Audio) audio).getId());
        }
        return ids;
    }
}
