/*
 * Tests the downloads feature end to end from the signed-in main screen. It covers a download from
 * My Audios, held midway by an event gate, and the order of the downloads list. It also covers
 * playing and deleting rows there, the download-folder preference and a failed download. Helpers
 * find list rows once the main looper has laid them out, open a row's popup menu and pick an item,
 * and switch to the downloads screen by menu position.
 */
package ru.syvitix.vkmusic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.f2prateek.progressbutton.ProgressButton;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import de.greenrobot.event.EventBus;
import ru.syvitix.vkmusic.AppTestBase;
import ru.syvitix.vkmusic.database.Audio;
import ru.syvitix.vkmusic.event.DownloadProgressUpdate;
import ru.syvitix.vkmusic.event.EnqueueDownloadEvent;
import ru.syvitix.vkmusic.service.PlaybackService.MediaPlayerState;
import ru.syvitix.vkmusic.ui.activity.MainActivity;
import ru.syvitix.vkmusic.utils.PHelper;
import ru.syvitix.yourmusic.free.R;
import stubserver.ReplacementServer;

public class DownloadsTest extends AppTestBase {
    /**
     * Preference key of the chosen download folder; the folder test reads and writes it directly.
     */
    private static final String DIR_KEY = "pref_select_download_dir";

    /** Subscribed after the app's subscribers: holds the download at each event until released. */
    public static class Gate {
        /**
         * Starts with no permits, so the first update blocks its posting thread until the test
         * releases one. Each later update needs one more.
         */
        final Semaphore permits = new Semaphore(0);

        /**
         * Runs on the thread that posted, the download job's, so blocking here pauses the download
         * between two saves.
         */
        public void onEvent(DownloadProgressUpdate event) throws InterruptedException {
            permits.acquire();
        }
    }

    private Gate gate;

    @After
    public void openGate() {
        // Unregisters first, then releases far more permits than needed, so a job still blocked
        // here can finish before the next test.
        if (gate != null) {
            EventBus.getDefault().unregister(gate);
            gate.permits.release(10000);
        }
    }

    @Test
    public void downloadFromMyAudiosWritesTheFileWithProgressThenPlayOnDownloads() {
        MainActivity main = signIn();
        gate = new Gate();
        // Priority -1 puts the gate after the app's subscribers, so the downloads list has seen
        // each update before the job blocks.
        EventBus.getDefault().register(gate, -1);
        tapMenu(row(main, R.id.audios_list, 0), R.id.action_download);
        showDownloads(main);

        // onAdded has saved the record and posted its first update, which the gate holds. The file
        // is named but nothing has been written yet.
        runUntil(() -> Audio.count(Audio.class) == 1);
        Audio added = Audio.listAll(Audio.class).get(0);
        assertEquals(new File(new PHelper(app()).getDownloadDir(), "Northern Lights - Glass Harbour.mp3").getPath(),
                added.getFileName());
        // One permit lets the onAdded update through. The download then runs until its first
        // percentage change, whose update blocks again, so progress is above zero but the download
        // is not complete.
        gate.permits.release();
        runUntil(() -> Audio.findById(Audio.class, added.getId()).getProgress() > 0);
        assertEquals(View.VISIBLE, progress(main).getVisibility());
        // While a download runs, its row shows the progress button and hides play.
        assertEquals(View.INVISIBLE, row(main, R.id.downloads_list, 0).findViewById(R.id.play_pause).getVisibility());
        Audio midway = Audio.findById(Audio.class, added.getId());
        assertTrue(midway.getProgress() > 0 && !midway.isComplete());

        // Enough permits for every remaining update, so the download runs to the end.
        gate.permits.release(10000);
        runUntil(() -> Audio.findById(Audio.class, added.getId()).isComplete());
        // The written file must have exactly the length the replacement server serves for this
        // track.
        assertEquals(44 + 8000 * 7, new File(added.getFileName()).length());
        runUntil(() -> row(main, R.id.downloads_list, 0).findViewById(R.id.play_pause).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, progress(main).getVisibility());
    }

    @Test
    public void downloadsListNewestFirstPlaysFromTheFileAndDeletes() {
        List<DataSource> sources = new ArrayList<>();
        // Records every data source given to the shadow player, so the test can tell which path
        // playback opened.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sources.add(source);
            return new ShadowMediaPlayer.MediaInfo(TRACK_MILLIS, 0);
        });
        MainActivity main = signIn();
        download(main, 0, 1);
        // download waits until the given number of records all show complete.
        download(main, 1, 2);
        showDownloads(main);
        ListView list = main.findViewById(R.id.downloads_list);
        // The second download lists first, as the newest.
        assertEquals("Quiet Rooms", title(main, 0));
        assertEquals("Glass Harbour", title(main, 1));

        row(main, R.id.downloads_list, 0).findViewById(R.id.play_pause).performClick();
        idle();
        File newest = new File(((Audio) list.getItemAtPosition(0)).getFileName());
        // The player got the newest row's local file path, since a complete audio plays from its
        // file, not its url.
        assertEquals(DataSource.toDataSource(newest.getPath()), sources.get(sources.size() - 1));
        assertEquals(MediaPlayerState.PLAY, playback.getState());

        // Removing a row from the list deletes its record but leaves the file on disk.
        tapMenu(row(main, R.id.downloads_list, 0), R.id.action_delete_from_list);
        assertEquals(1, list.getCount());
        assertEquals(1, Audio.count(Audio.class));
        assertTrue(newest.exists());

        File older = new File(((Audio) list.getItemAtPosition(0)).getFileName());
        // The other delete also removes the file.
        tapMenu(row(main, R.id.downloads_list, 0), R.id.action_delete_with_file);
        assertEquals(0, list.getCount());
        assertEquals(0, Audio.count(Audio.class));
        assertFalse(older.exists());
    }

    @Test
    public void downloadFolderDefaultsToPublicMusicAndKeepsTheUsersChoice() {
        signIn();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        // Signing in stores the public Music folder as the default and creates it.
        assertEquals(music.getAbsolutePath(), prefs.getString(DIR_KEY, null));
        assertTrue(music.isDirectory());

        String chosen = new File(music.getParentFile(), "Chosen").getAbsolutePath();
        prefs.edit().putString(DIR_KEY, chosen).commit();
        // A new main screen must keep the user's choice instead of writing the default over it.
        launch(MainActivity.class, null);
        assertEquals(chosen, new PHelper(app()).getDownloadDir());
    }

    @Test
    public void aFailedDownloadIsMarkedErrorAndShowsTheErrorIcon() {
        MainActivity main = signIn();
        // This download is expected to fail. DownloadJob never reruns, so its onCancel marks the
        // record as an error.
        EventBus.getDefault().post(new EnqueueDownloadEvent(new Audio(ReplacementServer.baseUrl() + "/audio/1_1.wav",
                "Nobody", "Missing", null, 5, 1, 1, false, false, 0)));
        runUntil(() -> Audio.count(Audio.class) == 1 && Audio.listAll(Audio.class).get(0).isError());

        showDownloads(main);
        View row = row(main, R.id.downloads_list, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.error_icon).getVisibility());
        // A failed row shows the error icon in place of the progress button.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.progress).getVisibility());
    }

    private static void download(MainActivity main, int position, int count) {
        tapMenu(row(main, R.id.audios_list, position), R.id.action_download);
        // Waits for the exact count and for every record to be complete, so the next download
        // starts on a settled list.
        runUntil(() -> Audio.count(Audio.class) == count && Audio.listAll(Audio.class).stream().allMatch(Audio::isComplete));
    }

    private static ProgressButton progress(MainActivity main) {
        return row(main, R.id.downloads_list, 0).findViewById(R.id.progress);
    }

    private static String title(MainActivity main, int position) {
        return ((TextView) row(main, R.id.downloads_list, position).findViewById(R.id.title)).getText().toString();
    }

    private static View row(MainActivity main, int listId, int position) {
        ListView list = main.findViewById(listId);
        // Waits until the list has laid out enough rows; the child index is then offset by the
        // first visible position.
        runUntil(() -> list.getChildCount() > position);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static void tapMenu(View row, int itemId) {
        row.findViewById(R.id.action_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly rather than clicking a menu view; idle then runs
        // whatever it posted.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle();
    }

    private static void showDownloads(MainActivity main) {
        ((ListView) main.findViewById(R.id.drawer_list)).performItemClick(null, 3, 3);
        main.getFragmentManager().executePendingTransactions();
        idle();
    }
}
