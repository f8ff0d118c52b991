/*
 * Robolectric tests of the main screen's navigation drawer. Each test signs in through AppTestBase
 * and taps drawer rows with open, then checks which fragment fills content_frame, the action bar
 * title, and the screen-view hits logged under the GoogleAnalytics tag. The other UI and ad tests
 * import open to move between screens.
 */
package ru.syvitix.vkmusic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import ru.syvitix.vkmusic.AppTestBase;
import ru.syvitix.vkmusic.ui.activity.MainActivity;
import ru.syvitix.vkmusic.ui.fragment.DownloadsFragment;
import ru.syvitix.vkmusic.ui.fragment.MyAudiosFragment;
import ru.syvitix.vkmusic.ui.fragment.PopularFragment;
import ru.syvitix.vkmusic.ui.fragment.RecommendedFragment;
import ru.syvitix.yourmusic.free.R;

public class MainScreenTest extends AppTestBase {

    @Test
    public void myAudiosFirstAndEachMenuRowSwapsTheScreenAndItsTitle() {
        MainActivity main = signIn();
        assertEquals(MyAudiosFragment.class, screen(main));
        assertEquals("My audios", main.getActionBar().getTitle().toString());

        Class<?>[] screens = {MyAudiosFragment.class, PopularFragment.class, RecommendedFragment.class, DownloadsFragment.class};
        String[] titles = {"My audios", "Popular", "Recommended", "Downloads"};
        // Rows go 1, 2, 3 and then 0, so each tap changes the screen and the last one returns to
        // My audios. Both arrays are indexed by row, so row 2 expects RecommendedFragment and the
        // title "Recommended".
        for (int row : new int[]{1, 2, 3, 0}) {
            open(main, row);
            assertEquals(screens[row], screen(main));
            assertEquals(titles[row], main.getActionBar().getTitle().toString());
        }
    }

    @Test
    public void eachScreenSendsAScreenViewNamedAfterItsFragment() {
        MainActivity main = signIn();
        // Together with the My audios screen shown at sign-in, these two taps make three expected
        // hits, in the order My audios, Popular (row 1) and Downloads (row 3).
        open(main, 1);
        open(main, 3);

        // Only messages containing " hit: " are kept, so other GoogleAnalytics log lines don't
        // change the count.
        List<String> hits = ShadowLog.getLogsForTag("GoogleAnalytics").stream().map(log -> log.msg)
                .filter(msg -> msg.contains(" hit: ")).collect(Collectors.toList());
        Class<?>[] screens = {MyAudiosFragment.class, PopularFragment.class, DownloadsFragment.class};
        assertEquals(screens.length, hits.size());
        for (int i = 0; i < screens.length; i++) {
            // The hit is the failure message, so a mismatch prints it whole; cd must carry the
            // fragment's fully qualified class name.
            assertTrue(hits.get(i), hits.get(i).contains("&t=screenview") && hits.get(i).contains("&cd=" + screens[i].getName()));
        }
    }

    /** Taps the main menu's row. */
    public static void open(MainActivity main, int row) {
        ListView menu = main.findViewById(R.id.drawer_list);
        // performItemClick needs the row's child view, so row must be a laid-out drawer child; the
        // row index is passed as both position and id.
        menu.performItemClick(menu.getChildAt(row), row, row);
        idle();
    }

    static Class<?> screen(MainActivity main) {
        // Gives the class of the fragment now in content_frame; if no fragment is there, getClass
        // throws NullPointerException.
        return main.getFragmentManager().findFragmentById(R.id.content_frame).getClass();
    }
}
