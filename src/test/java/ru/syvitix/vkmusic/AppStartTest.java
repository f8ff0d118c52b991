package ru.syvitix.vkmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.parse.ParseInstallation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import ru.syvitix.vkmusic.database.Audio;
import ru.syvitix.vkmusic.job.DownloadJob;
import ru.syvitix.vkmusic.ui.activity.LoginActivity;
import stubserver.ReplacementServer;
import timber.log.Timber;

/**
 * Not on AppTestBase: its server reset would race the installation save the app starts in
 * onCreate. A sandbox of its own (the extra instrumented package) gives Parse's and Timber's
 * statics as in a new process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartTest.WithServer.class, instrumentedPackages = "com.parse")
public class AppStartTest {

    /** The host's part: the server is up before the app starts. */
    public static class WithServer extends MApplication {
        @Override
        public void onCreate() {
            // Must run before super.onCreate, which starts the installation save against this
            // server.
            ReplacementServer.ensureStarted();
            super.onCreate();
        }
    }

    @Test
    public void startPlantsTheTreeRunsInjectedJobsAndSavesTheParseInstallation() throws Exception {
        // FOREST is Timber's private static list of planted trees, read through reflection.
        Field forest = Timber.class.getDeclaredField("FOREST");
        forest.setAccessible(true);
        assertTrue(((List<?>) forest.get(null)).stream().anyMatch(t -> t instanceof MApplication.CrashReportingTree));

        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // Arguments in field order: url, artist, title, fileName, duration, vkid, ownerId,
        // complete, error, progress.
        Audio audio = new Audio(ReplacementServer.baseUrl() + "/audio/2000003_456005.wav",
                "Vera Lind", "Quiet Rooms", null, 3, 456005, 2000003, false, false, 0);
        // addJob injects the job from the graph and runs its onAdded, which names the file and saves it.
        ((MApplication) RuntimeEnvironment.getApplication()).getJobManager().addJob(new DownloadJob(audio));
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        // The database holds only this record, so get(0) is the job's audio.
        assertEquals(new File(music, "Vera Lind - Quiet Rooms.mp3").getPath(), Audio.listAll(Audio.class).get(0).getFileName());
        waitUntil(() -> Audio.listAll(Audio.class).get(0).isComplete());

        // Only the server's answer to the save sets the objectId.
        waitUntil(() -> ParseInstallation.getCurrentInstallation().getObjectId() != null);
        login.pause().stop().destroy();
    }

    interface Check {
        boolean holds() throws Exception;
    }

    private static void waitUntil(Check check) throws Exception {
        // Gives up after 10 s, checking every 20 ms.
        long deadline = System.currentTimeMillis() + 10000;
        while (!check.holds()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }
}
