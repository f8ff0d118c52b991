package ru.syvitix.vkmusic.service;

import android.os.Binder;

/**
 * Local binder; returns the same service instance to bound clients in this process.
 */
public class PlaybackService$PlaybackServiceBinder extends Binder {
    final PlaybackService service;

    public PlaybackService$PlaybackServiceBinder(PlaybackService playbackservice) {
        super();
        service = playbackservice;
    }

    public PlaybackService getService() {
        return service;
    }
}
