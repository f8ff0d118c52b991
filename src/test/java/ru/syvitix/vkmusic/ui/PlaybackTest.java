/*
 * Robolectric tests of playback started from the My audios list and the player dialog. Each test
 * signs in, waits for the five rows and taps a row's play_pause button. It then checks the
 * inherited playback service's state and current audio, plus what the row and dialog show. The
 * tests cover track completion, player errors, phone calls and destruction of the service. Tracks
 * play through ShadowMediaPlayer, and time moves on only when the main looper is idled, so click
 * and call idle after each action before any assert reads the result.
 */
package ru.syvitix.vkmusic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import ru.syvitix.vkmusic.AppTestBase;
import ru.syvitix.vkmusic.database.Audio;
import ru.syvitix.vkmusic.service.PlaybackService.MediaPlayerState;
import ru.syvitix.vkmusic.ui.activity.MainActivity;
import ru.syvitix.yourmusic.free.R;

public class PlaybackTest extends AppTestBase {
    /**
     * Set by myAudios so later steps can reach the activity's menu and fragment manager; null
     * before that.
     */
    private MainActivity main;

    @Test
    public void playPauseFromTheListShowsTheRowState() {
        ListView list = myAudios();
        // Row 1 is Quiet Rooms; once it plays, its row shows the indicator and a pause background.
        tapPlayPause(list, 1);
        assertEquals(MediaPlayerState.PLAY, playback.getState());
        assertEquals("Quiet Rooms", playback.getCurrentAudio().getTitle());
        View row = list.getChildAt(1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.play_indicator).getVisibility());
        // icon compares backgrounds by the drawable resource id they were created from, not by
        // drawable identity.
        assertEquals(R.drawable.ic_action_pause_over_video, icon(row, R.id.play_pause));

        tapPlayPause(list, 1);
        assertEquals(MediaPlayerState.PAUSE, playback.getState());
        assertEquals(R.drawable.ic_action_play_over_video, icon(list.getChildAt(1), R.id.play_pause));
    }

    @Test
    public void thePlayerDialogShowsTheTrackAndControlsTheService() {
        ListView list = myAudios();
        tapPlayPause(list, 0);
        // Plays 2.5 seconds, so the dialog opens showing 00:02.
        idleFor(2500);
        shadowOf(main).clickMenuItem(R.id.action_player);
        idle();
        View dialog = ((DialogFragment) main.getFragmentManager().findFragmentByTag("player")).getDialog()
                .findViewById(R.id.dialog_content);
        assertEquals("Northern Lights - Glass Harbour", text(dialog, R.id.title));
        assertEquals("00:07", text(dialog, R.id.duration));
        assertEquals("00:02", text(dialog, R.id.time_position));
        idleFor(1000);
        // One more second reaches 3.5 seconds; runUntil waits until the dialog's own position
        // refresh shows 00:03.
        runUntil(() -> text(dialog, R.id.time_position).equals("00:03"));

        drag(dialog.findViewById(R.id.seekBar), 0.25f);
        assertEquals(1, playback.getPosition());

        click(dialog, R.id.ctrl_next);
        // Next moves from row 0 to row 1, and the dialog title reads "artist - title".
        assertEquals("Vera Lind - Quiet Rooms", text(dialog, R.id.title));
        click(dialog, R.id.ctrl_prev);
        assertEquals("Glass Harbour", playback.getCurrentAudio().getTitle());
        click(dialog, R.id.ctrl_play_pause);
        assertEquals(MediaPlayerState.PAUSE, playback.getState());
        assertEquals(R.drawable.ctrl_media_play, icon(dialog, R.id.ctrl_play_pause));
        click(dialog, R.id.ctrl_play_pause);
        assertEquals(MediaPlayerState.PLAY, playback.getState());
    }

    @Test
    public void aCompletedTrackGoesOnToTheNextUntilTheListEnds() {
        ListView list = myAudios();
        tapPlayPause(list, 0);
        // One track length plus 100 ms lets row 0 complete, and playback carries on with row 1.
        idleFor(TRACK_MILLIS + 100);
        assertEquals("Quiet Rooms", playback.getCurrentAudio().getTitle());
        assertEquals(MediaPlayerState.PLAY, playback.getState());

        // Row 4 is the last of the five rows, so its completion leaves nothing to play. The
        // service goes IDLE and the row's indicator is hidden.
        tapPlayPause(list, 4);
        idleFor(TRACK_MILLIS + 100);
        assertEquals(MediaPlayerState.IDLE, playback.getState());
        assertEquals(View.INVISIBLE, list.getChildAt(4).findViewById(R.id.play_indicator).getVisibility());

        // A broken track stops in IDLE instead of running on through the list.
        DataSource broken = DataSource.toDataSource(((Audio) list.getAdapter().getItem(2)).getUrl());
        // Every source now reports TRACK_MILLIS; only row 2's source also gets an error one second
        // in, well before it could complete.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(TRACK_MILLIS, 0);
            if (source.equals(broken)) {
                info.scheduleErrorAtOffset(1000, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
            return info;
        });
        tapPlayPause(list, 2);
        idleFor(TRACK_MILLIS + 100);
        // The track stays at row 2 (Copper Wire) instead of moving on to row 3 (Paper Moon).
        assertEquals("Copper Wire", playback.getCurrentAudio().getTitle());
        assertEquals(MediaPlayerState.IDLE, playback.getState());
    }

    @Test
    public void aCallPausesAndItsEndResumesButNotAUsersPause() {
        ListView list = myAudios();
        tapPlayPause(list, 0);
        TelephonyManager phone = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        // Ringing pauses a playing track, and returning to CALL_STATE_IDLE resumes it.
        call(phone, TelephonyManager.CALL_STATE_RINGING);
        assertEquals(MediaPlayerState.PAUSE, playback.getState());
        call(phone, TelephonyManager.CALL_STATE_IDLE);
        assertEquals(MediaPlayerState.PLAY, playback.getState());

        // This tap pauses by hand, and the call that follows must leave that pause alone.
        tapPlayPause(list, 0);
        call(phone, TelephonyManager.CALL_STATE_RINGING);
        call(phone, TelephonyManager.CALL_STATE_IDLE);
        assertEquals(MediaPlayerState.PAUSE, playback.getState());

        // A service destroyed during a call stays paused when the call ends.
        tapPlayPause(list, 0);
        call(phone, TelephonyManager.CALL_STATE_RINGING);
        playback.onDestroy();
        call(phone, TelephonyManager.CALL_STATE_IDLE);
        assertEquals(MediaPlayerState.PAUSE, playback.getState());
    }

    @Test
    public void aTrackWhoseSourceFailsStopsInIdleAndPlaysOnALaterTap() {
        ListView list = myAudios();
        DataSource first = DataSource.toDataSource(((Audio) list.getAdapter().getItem(0)).getUrl());
        // addException makes setting this data source throw the IOException, so the first tap
        // cannot start playback.
        ShadowMediaPlayer.addException(first, new IOException("unreadable"));
        tapPlayPause(list, 0);
        assertEquals(MediaPlayerState.IDLE, playback.getState());

        // resetStaticState also drops the media info provider, so the provider is set again before
        // the retry.
        ShadowMediaPlayer.resetStaticState();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(TRACK_MILLIS, 0));
        tapPlayPause(list, 0);
        assertEquals(MediaPlayerState.PLAY, playback.getState());
    }

    @Test
    public void aDestroyedServiceReleasesItsPlayer() {
        ListView list = myAudios();
        tapPlayPause(list, 0);
        playback.onDestroy();
        assertFalse(playback.isPlaying());
    }

    private ListView myAudios() {
        main = signIn();
        ListView list = main.findViewById(R.id.audios_list);
        // Rows fill asynchronously; My audios is expected to hold exactly five.
        runUntil(() -> list.getChildCount() == 5);
        return list;
    }

    private static void tapPlayPause(ListView list, int row) {
        // getChildAt only returns laid-out rows, so row must be a visible position.
        click(list.getChildAt(row), R.id.play_pause);
    }

    private static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        idle();
    }

    private static void call(TelephonyManager phone, int state) {
        shadowOf(phone).setCallState(state);
        idle();
    }

    private static void idleFor(long millis) {
        // Advances the main looper's clock by millis and runs every task that falls due in that
        // time, including the MediaPlayer events ShadowMediaPlayer schedules.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void drag(View bar, float to) {
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getPaddingLeft(), y, 0));
        // x lies the fraction to along the track between the paddings; for example, padding 10 on
        // each side, width 220 and to 0.25 give x = 10 + 0.25 × 200 = 60. All three events share
        // the time t.
        float x = bar.getPaddingLeft() + to * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int icon(View parent, int id) {
        // getCreatedFromResId returns the resource the background drawable was built from, so it
        // can be compared with R.drawable ids.
        return shadowOf(parent.findViewById(id).getBackground()).getCreatedFromResId();
    }
}
