package ru.syvitix.vkmusic.ui;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.google.android.gms.analytics.Tracker;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import ru.syvitix.vkmusic.AppTestBase;
import ru.syvitix.vkmusic.MApplication;
import ru.syvitix.vkmusic.MApplication$TrackerName;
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
        for (int row : new int[]{1, 2, 3, 0}) {
            open(main, row);
            assertEquals(screens[row], screen(main));
            assertEquals(titles[row], main.getActionBar().getTitle().toString());
        }
    }

    @Test
    public void eachScreenSendsAScreenViewNamedAfterItsFragment() {
        MainActivity main = signIn();
        open(main, 1);
        open(main, 3);

        Tracker tracker = ((MApplication) app()).getTracker(MApplication$TrackerName.APP_TRACKER);
        List<String> names = new ArrayList<>();
        for (Map<String, String> hit : tracker.getSentHits()) {
            assertEquals("screenview", hit.get("&t"));
            names.add(hit.get("&cd"));
        }
        assertEquals(Arrays.asList(MyAudiosFragment.class.getName(), PopularFragment.class.getName(),
                DownloadsFragment.class.getName()), names);
    }

    /** Taps the main menu's row. */
    public static void open(MainActivity main, int row) {
        ListView menu = main.findViewById(R.id.drawer_list);
        menu.performItemClick(menu.getChildAt(row), row, row);
        idle();
    }

    static Class<?> screen(MainActivity main) {
        return main.getFragmentManager().findFragmentById(R.id.content_frame).getClass();
    }
}
