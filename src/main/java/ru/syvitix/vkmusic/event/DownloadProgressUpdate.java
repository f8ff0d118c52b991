package ru.syvitix.vkmusic.event;

import ru.syvitix.vkmusic.database.Audio;

/**
 * Posted by DownloadJob whenever its audio's progress, complete or error state changes.
 */
public class DownloadProgressUpdate {
    /**
     * The job's own Audio, which it keeps changing, so read its state while handling the event.
     */
    private final Audio audio;

    public DownloadProgressUpdate(Audio audio) {
        this.audio = audio;
    }

    public Audio getAudio() {
        return audio;
    }
}
