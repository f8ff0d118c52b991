package ru.syvitix.vkmusic.service;

import java.util.TimerTask;

import ru.syvitix.vkmusic.mediaplayers.PlaybackListener;

/**
 * Timer tick that reports the position once a second.
 */
class PlaybackService$1 extends TimerTask {
    final PlaybackService service;

    PlaybackService$1(PlaybackService playbackservice) {
        super();
        service = playbackservice;
    }

    @Override
    public void run() {
        // Runs on the timer thread; posting moves the listener calls to the handler's thread.
        service.handler.post(() -> notifyPosition());
    }

    private void notifyPosition() {
        // Only PLAY reports, so paused or preparing tracks send no positions.
        if (service.state == PlaybackService$MediaPlayerState.PLAY) {
            for (Object cb : service.listeners) {
                PlaybackListener callback = (PlaybackListener) cb;
                if (callback != null) {
                    callback.onPositionChanged(service.getPosition());
                }
            }
        }
    }

}
