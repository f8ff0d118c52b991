/*
 * Background audio player service: clients bind to get the instance, then call play, toggle,
 * pause, seek, playNext or playPrevious, and each state change, track change, buffer update and
 * once-a-second position is pushed to the registered PlaybackListener objects. One MediaPlayer is
 * rebuilt for each new track, prepared asynchronously and started from onPrepared; completion
 * advances through the current Playlist until it returns null, which leaves the service IDLE. The
 * state field mirrors the player and drives resumeOrPrepare: PAUSE resumes, IDLE prepares, the
 * other states do nothing. A phone-state listener pauses for calls and resumes afterwards, and a
 * foreground notification is shown while playing and removed on pause.
 */
package ru.syvitix.vkmusic.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import ru.syvitix.vkmusic.database.Audio;
import ru.syvitix.vkmusic.mediaplayers.PlaybackListener;
import ru.syvitix.vkmusic.mediaplayers.Playlist;
import ru.syvitix.vkmusic.ui.activity.MainActivity;
import ru.syvitix.yourmusic.free.R;

import timber.log.Timber;

public class PlaybackService extends BaseService implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener {


    private MediaPlayer mediaPlayer;
    /**
     * Created in onCreate on the service's main thread; the timer task posts through it so
     * position callbacks run on that thread rather than on the timer thread.
     */
    Handler handler;
    private Timer timer;
    private TelephonyManager telephonyManager;
    private NotificationManager notificationManager = null;

    /**
     * Set only when a call pauses playback, so the end of the call resumes what the call
     * interrupted and not a pause the user chose.
     */
    boolean pausedByCall = false;

    /**
     * Current playlist
     */
    private Playlist playlist = new Playlist(Collections.emptyList(), null);

    /**
     * Current selected audio
     */
    private Audio currentAudio = null;


    Notification notification;

    MediaPlayerState state = MediaPlayerState.IDLE;

    /**
     * Notified in insertion order, and null entries are skipped in every loop; a listener must not
     * add or remove listeners from inside a callback, because the loops iterate this list
     * directly.
     */
    List<PlaybackListener> listeners = new LinkedList<>();

    /**
     * Last percentage from onBufferingUpdate, 0 to 100; reset to 0 before each new prepare so a
     * fresh track doesn't report the previous track's buffer.
     */
    private int bufferProgress = 0;

    private final PhoneStateListener phoneStateListener = new CallStateListener(this);


    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
        timer = new Timer();
        recreatePlayer();
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Registers for call-state changes; onDestroy unregisters with LISTEN_NONE.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        startProgressTimer();

        // Tapping the notification opens MainActivity; this one notification is reused by every
        // startForeground call in play.
        Intent notificationIntent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        notification = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.ic_launcher).setContentTitle(getString(R.string.app_name)).setContentIntent(pendingIntent).build();
    }


    /**
     * Releases any previous player and builds a fresh one with this service as its completion,
     * error, buffering and prepared callback. A new instance is needed per track because
     * setDataSource is only allowed on a player in its idle state, which a player that already
     * played a source is not.
     */
    private void recreatePlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnPreparedListener(this);
    }

    public void startProgressTimer() {
        // First run at once, then every 1000 ms, giving one position update per second while
        // playing.
        timer.schedule(new ProgressTimerTask(this), 0L, 1000L);
    }

    @Override
    public void onDestroy() {
        // Cancelled first so no more position posts are queued against a player that is about to
        // be released.
        timer.cancel();
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        mediaPlayer.release();
        stopForeground(true);
        super.onDestroy();
    }


    @Override
    public IBinder onBind(Intent intent) {
        return new PlaybackServiceBinder(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // The system does not recreate the service after killing it; it comes back on the next
        // startService from an activity.
        return START_NOT_STICKY;
    }

    /**
     * Wall-clock time of the last player error, read by onCompletion.
     */
    long lastErrorTime = 0;

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Because onError returns false, the player follows an error with onCompletion; a
        // completion less than 1000 ms after the error (error at t, completion at t + 200 ms) is
        // taken as that follow-up and does not advance the playlist.
        if (System.currentTimeMillis() - lastErrorTime < 1000) {
            // Completion right after an error, do not skip to the next track
        } else {
            playNext();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Marks the service idle so the next play or resumeOrPrepare rebuilds the player instead
        // of resuming the failed one.
        setState(MediaPlayerState.IDLE);
        lastErrorTime = System.currentTimeMillis();
        return false;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        bufferProgress = percent;
        for (PlaybackListener callback : listeners) {
            if (callback != null) {
                callback.onBufferProgress(bufferProgress);
            }
        }
        Timber.d("buffer " + percent);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // State is set before start so listeners see PLAY as soon as audio begins; from here the
        // timer task starts reporting positions.
        setState(MediaPlayerState.PLAY);
        mp.start();
    }

    //
    // Public api
    //

    public void addListener(PlaybackListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PlaybackListener listener) {
        listeners.remove(listener);
    }

    public Audio getCurrentAudio() {
        return currentAudio;
    }

    public void setPlaylist(Playlist playlist) {
        this.playlist = playlist;
    }

    public MediaPlayerState getState() {
        return state;
    }

    public boolean isPlaying() {
        // Reads the player itself rather than state, so it is false while PREPARING even though a
        // track is selected.
        return mediaPlayer.isPlaying();
    }

    public boolean isInPlaylist(Audio audio) {
        return playlist.contains(audio);
    }

    public int getBufferProgress() {
        return bufferProgress;
    }

    /**
     * Получить текущую позицию
     *
     * @return position in seconds
     */
    public int getPosition() {
        // The player reports milliseconds and integer division truncates, e.g. 65400 ms gives 65.
        return mediaPlayer.getCurrentPosition() / 1000;
    }

    /**
     * Play or pause current audio
     */
    public void toggle(Audio audio) {
        // Pauses only when the same track is audibly playing; a different track, or the same one
        // paused or idle, goes through play.
        if (getCurrentAudio() != null && getCurrentAudio().equals(audio) && isPlaying()) {
            pause();
        } else {
            play(audio);
        }
    }

    /**
     * Seek current audio
     */
    public void seek(int position) {
        try {
            // Seconds to milliseconds, e.g. 90 becomes 90000; seeking a player that is not
            // prepared can throw, and the error is logged and the call ignored.
            mediaPlayer.seekTo(position * 1000);
        } catch (Exception e) {
            Timber.e(e.fillInStackTrace(), "Player seek error");
        }
    }

    /**
     * Play selected audio
     */
    public void play(Audio audio) {
        // Nothing to play
        if (audio == null) {
            setState(MediaPlayerState.IDLE);
            return;
        }
        // Switching tracks stops the old one and moves the playlist cursor to the new audio, or,
        // if it is not in the list, replaces the list with a one-track playlist so next and
        // previous then return null. The first play (currentAudio null) and replaying the same
        // audio skip this and keep the playlist as it is.
        if (currentAudio != null && !currentAudio.equals(audio)) {
            stopPlayer();
            // Try select
            if (!playlist.select(audio)) {
                playlist = new Playlist(Arrays.asList(audio), audio);
            }
        }
        currentAudio = audio;
        // With the same audio already in PLAY or PREPARING, resumeOrPrepare does nothing, so
        // repeated calls don't restart it.
        resumeOrPrepare();
        // Promotes the service to the foreground with the shared notification; pause removes it.
        startForeground(676676, notification);
    }

    /**
     * Resume or prepare current audio
     */
    public void resumeOrPrepare() {
        // Only PAUSE and IDLE are handled; PLAY and PREPARING fall through with no effect.
        switch (state) {
            case PAUSE:
                mediaPlayer.start();
                setState(MediaPlayerState.PLAY);
                break;
            case IDLE:
                // An empty playlist leaves the service IDLE without touching the player.
                if (!playlist.isEmpty()) {
                    recreatePlayer();
                    try {
                        bufferProgress = 0;
                        setState(MediaPlayerState.PREPARING);
                        mediaPlayer.setDataSource(currentAudio.getPlaybackSource());
                        // Completion arrives in onPrepared, which starts playback; IOException
                        // sets the state back to IDLE.
                        mediaPlayer.prepareAsync();
                        // Listeners learn of the new track as soon as preparation is queued,
                        // before playback starts; resuming from PAUSE sends no track change.
                        notifyTrackChanged(currentAudio);
                    } catch (IOException e) {
                        setState(MediaPlayerState.IDLE);
                        Timber.e(e.fillInStackTrace(), "Player error");
                    }
                }
                break;
        }
    }

    private void notifyTrackChanged(Audio audio) {
        for (PlaybackListener callback : listeners) {
            if (callback != null) {
                callback.onTrackChanged(audio);
            }
        }
    }

    /**
     * Pause playback
     */
    public void pause() {
        // Only a playing player is paused and state otherwise stays as it is, but the foreground
        // notification is removed in both cases.
        if (isPlaying()) {
            setState(MediaPlayerState.PAUSE);
            mediaPlayer.pause();
        }
        stopForeground(true);
    }


    /**
     * Play previous track in playlist
     */
    public void playPrevious() {
        // stopPlayer sets IDLE first so play prepares the new track from scratch.
        stopPlayer();
        play(playlist.previous());
    }

    /**
     * Play next track in playlist
     */
    public void playNext() {
        // At the end of the playlist the cursor doesn't move, play receives null and the service
        // ends IDLE.
        stopPlayer();
        play(playlist.next());
    }

    /**
     * Stop player
     */
    public void stopPlayer() {
        // State goes to IDLE before stop so listeners and resumeOrPrepare treat the player as
        // needing a new prepare; stop throws on a player that was never prepared, which is logged
        // and ignored.
        setState(MediaPlayerState.IDLE);
        try {
            mediaPlayer.stop();
        } catch (Exception e) {
            Timber.e(e.fillInStackTrace(), "player error");
        }
    }


    /**
     * Every state change goes through here so listeners hear about each one.
     */
    private void setState(MediaPlayerState state) {
        this.state = state;
        notifyStateChanged();
    }

    private void notifyStateChanged() {
        for (PlaybackListener callback : listeners) {
            if (callback != null) {
                callback.onMediaPlayerStateChanged(state);
            }
        }
    }

    public enum MediaPlayerState {
        IDLE, PREPARING, PLAY, PAUSE
    }

    public static class PlaybackServiceBinder extends Binder {
        final PlaybackService service;

        /**
         * Local binder: bound clients in the same process call getService to reach this instance
         * directly.
         */
        public PlaybackServiceBinder(PlaybackService playbackservice) {
            super();
            service = playbackservice;
        }

        public PlaybackService getService() {
            return service;
        }
    }

    static class ProgressTimerTask extends TimerTask {
        final PlaybackService service;

        ProgressTimerTask(PlaybackService playbackservice) {
            super();
            service = playbackservice;
        }

        @Override
        public void run() {
            // Runs on the Timer thread, so the work is posted to the service handler to touch the
            // player and listeners on the main thread.
            service.handler.post(() -> notifyPosition());
        }

        private void notifyPosition() {
            // Positions are sent only in PLAY, so paused, idle or preparing players produce no
            // updates.
            if (service.state == MediaPlayerState.PLAY) {
                for (PlaybackListener callback : service.listeners) {
                    if (callback != null) {
                        callback.onPositionChanged(service.getPosition());
                    }
                }
            }
        }

    }

    static class CallStateListener extends PhoneStateListener {
        final PlaybackService service;

        CallStateListener(PlaybackService playbackservice) {
            super();
            service = playbackservice;
        }

        @Override
        public void onCallStateChanged(int state, String ignored) {
            try {
                // Ringing or an answered call pauses only if audio is playing, and records that in
                // pausedByCall.
                if ((TelephonyManager.CALL_STATE_RINGING == state || TelephonyManager.CALL_STATE_OFFHOOK == state) && service.isPlaying()) {
                    // If phone ringing or call established pause playback
                    service.pausedByCall = true;
                    service.pause();
                }

                // When the line goes idle again, only a call-caused pause is resumed;
                // resumeOrPrepare continues from PAUSE.
                if (state == TelephonyManager.CALL_STATE_IDLE && service.pausedByCall) {
                    service.pausedByCall = false;
                    service.resumeOrPrepare();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

    }
}
