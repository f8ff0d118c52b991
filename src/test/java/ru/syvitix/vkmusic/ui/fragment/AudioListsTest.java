/*
 * Robolectric tests of the audio lists. My audios, Popular and Recommended each show their tracks
 * in order, and a search swaps in SearchFragment with its matches. An empty search leads to the
 * refresh_message error view, which hides when tapped and reappears after the reload. A row's
 * popup menu adds a track to My audios. The helpers rows, titles and text are package-visible for
 * other tests in this package.
 */
package ru.syvitix.vkmusic.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.syvitix.vkmusic.AppTestBase;
import ru.syvitix.vkmusic.ui.activity.MainActivity;
import ru.syvitix.yourmusic.free.R;

import static ru.syvitix.vkmusic.ui.MainScreenTest.open;

public class AudioListsTest extends AppTestBase {

    @Test
    public void myAudiosPopularAndRecommendedShowTheirCatalogueTracks() {
        MainActivity main = signIn();
        ListView list = rows(main);
        assertEquals(Arrays.asList("Glass Harbour", "Quiet Rooms", "Copper Wire", "Paper Moon", "Harbour Lights"), titles(list));
        // The artist line joins the formatted duration and the artist with " | ".
        assertEquals("00:07 | Northern Lights", text(list.getChildAt(0), R.id.artist));

        open(main, 1);
        assertEquals(Arrays.asList("Quiet Rooms", "Harbour Lights", "Winter Tram", "Night Shift", "Morning Tide", "Red Kite",
                "Summer in Kazan", "Glass Harbour", "Long Winter", "Copper Wire", "Last Stop", "Paper Moon"), titles(rows(main)));

        open(main, 2);
        assertEquals(Arrays.asList("Morning Tide", "Winter Tram", "Last Stop", "Summer in Kazan", "Night Shift", "Red Kite",
                "Long Winter"), titles(rows(main)));
    }

    @Test
    public void searchShowsMatchesAndAnEmptyQueryShowsTheErrorViewWhoseTapLoadsAgain() {
        MainActivity main = signIn();
        main.findViewById(R.id.action_search).performClick();
        SearchView search = main.findViewById(R.id.action_search);
        // Matching ignores case: "HARBOUR" finds both titles containing Harbour, in the order the
        // assert lists.
        search.setQuery("HARBOUR", true);
        idle();
        assertEquals(SearchFragment.class, main.getFragmentManager().findFragmentById(R.id.content_frame).getClass());
        assertEquals("Search", main.getActionBar().getTitle().toString());
        assertEquals(Arrays.asList("Harbour Lights", "Glass Harbour"), titles(rows(main)));

        // SearchView never submits an empty query itself, so the app's listener is handed one.
        SearchView.OnQueryTextListener listener = ReflectionHelpers.getField(search, "mOnQueryChangeListener");
        listener.onQueryTextSubmit("");
        idle();
        View error = main.findViewById(R.id.refresh_message);
        runUntil(() -> error.getVisibility() == View.VISIBLE);
        error.performClick();
        // The tap hides the error at once while the reload runs, and the reload fails the same
        // way, so the error shows again.
        assertEquals(View.GONE, error.getVisibility());
        runUntil(() -> error.getVisibility() == View.VISIBLE);
    }

    @Test
    public void addToMyAudiosFromARowMenuShowsTheMessageAndTheTrackIsInMyAudiosAfter() {
        MainActivity main = signIn();
        open(main, 2);
        ListView list = rows(main);
        // Row 0 of Recommended is Morning Tide, the track that should later head My audios.
        list.getChildAt(0).findViewById(R.id.action_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's item listener with the add item, as a tap on that item would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.action_add_to_my_audios));
        idle();

        ArrayList<View> shown = new ArrayList<>();
        // Searches the whole window for the message text, so the check doesn't depend on which
        // view shows the message.
        main.getWindow().getDecorView().findViewsWithText(shown, main.getString(R.string.added_to_my_audios), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
        assertTrue(shown.get(0).isShown());

        // audio.add answers on its own thread: My audios shows the track once it has.
        runUntil(() -> {
            // Each try reopens My audios so the list reloads until the added track is first.
            open(main, 0);
            return titles(rows(main)).get(0).equals("Morning Tide");
        });
    }

    static ListView rows(MainActivity main) {
        ListView list = main.findViewById(R.id.audios_list);
        // Lists fill asynchronously, so callers get the list only once its adapter has at least
        // one item.
        runUntil(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView is passed no convertView, so it builds a fresh row for every position,
            // including rows not on screen.
            titles.add(text(list.getAdapter().getView(i, null, list), R.id.title));
        }
        return titles;
    }
}
