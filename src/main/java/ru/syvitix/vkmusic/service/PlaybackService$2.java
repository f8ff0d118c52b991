package ru.syvitix.vkmusic.service;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Pauses for calls and resumes afterwards only if the pause came from a call.
 */
class PlaybackService$2 extends PhoneStateListener {
    final PlaybackService service;

    PlaybackService$2(PlaybackService playbackservice) {
        super();
        service = playbackservice;
    }

    @Override
    public void onCallStateChanged(int state, String ignored) {
        try {
            // Values 1 and 2 are TelephonyManager ringing and offhook.
            if ((1 == state || 2 == state) && service.isPlaying()) {
                // If phone ringing or call established pause playback
                service.pausedByCall = true;
                service.pause();
            }

            // pausedByCall keeps a pause the user made from being undone when a call ends.
            if (state == TelephonyManager.CALL_STATE_IDLE && service.pausedByCall) {
                service.pausedByCall = false;
                service.resumeOrPrepare();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

}
