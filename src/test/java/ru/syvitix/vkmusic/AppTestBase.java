package ru.syvitix.vkmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ru.syvitix.vkmusic.service.PlaybackService;
import ru.syvitix.vkmusic.ui.activity.LoginActivity;
import ru.syvitix.vkmusic.ui.activity.MainActivity;
import ru.syvitix.yourmusic.free.R;
import stubserver.ReplacementServer;

/**
 * The host's part of a run, which Robolectric does not do by itself: the replacement server,
 * PlaybackService's binder for bindService, media info for MediaPlayer data sources, and running
 * the main looper while requests answer. The app's own classes do the rest.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** Every track "plays" for this long in the shadow media player. */
    protected static final int TRACK_MILLIS = 5000;

    private final List<ActivityController<?>> activities = new ArrayList<>();
    private ServiceController<PlaybackService> service;
    /** The running PlaybackService, whose binder every bindService gets, as from the system. */
    protected PlaybackService playback;

    @Before
    public void startHost() {
        // Cleared before every test so one test's server state never reaches the next.
        ReplacementServer.reset();
        // Every data source gets a 5000 ms track with no prepare delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(TRACK_MILLIS, 0));
        // Only created; bindService hands out its binder below.
        service = Robolectric.buildService(PlaybackService.class).create();
        playback = service.get();
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), PlaybackService.class), playback.onBind(null));
    }

    @After
    public void stopHost() {
        for (ActivityController<?> controller : activities) {
            // Skips activities a test has already destroyed.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // Destroyed after the activities, so they unbind from a live service.
        service.destroy();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        // setup() runs create, start and resume.
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        activities.add(controller);
        return controller.get();
    }

    /**
     * Signs in on the login screen with the Allow answer, opens the main screen it starts and, as
     * the system does, then destroys the finished login screen.
     */
    protected MainActivity signIn() {
        // Not added to activities, since it is destroyed here.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        login.get().findViewById(R.id.sign_in).performClick();
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        Intent next = shadowOf(login.get()).getNextStartedActivity();
        // A null component fails the assertion instead of throwing a NullPointerException.
        assertEquals(new ComponentName(app(), MainActivity.class), next == null ? null : next.getComponent());
        MainActivity main = launch(MainActivity.class, next);
        login.pause().stop().destroy();
        return main;
    }

    protected static void answerLatestDialog(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    protected static void idle() {
        // Runs every task posted to the main looper so far.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, e.g. until a request has answered. */
    protected static void runUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // Idles before each check because answers arrive through the main looper.
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
