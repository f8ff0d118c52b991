package ru.syvitix.vkmusic.mediaplayers;

import ru.syvitix.vkmusic.database.Audio;
import ru.syvitix.vkmusic.service.PlaybackService;

/**
 * Callbacks from PlaybackService; each is delivered to every registered listener, with null
 * entries skipped.
 */
public interface PlaybackListener {

    /**
     * Трек изменился
     */
    void onTrackChanged(Audio audio);


    /**
     * Player state changed
     */
    void onMediaPlayerStateChanged(PlaybackService.MediaPlayerState state);

    /**
     * Playback position in seconds
     */
    void onPositionChanged(int position);

    /**
     * buffer position from 0 to 100
     */
    void onBufferProgress(int percent);
}
