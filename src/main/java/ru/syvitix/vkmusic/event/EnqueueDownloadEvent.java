package ru.syvitix.vkmusic.event;

import ru.syvitix.vkmusic.database.Audio;

/**
 * Posted when the user asks to download an audio; MainActivity queues a DownloadJob for it.
 */
public class EnqueueDownloadEvent {
    /**
     * Becomes the DownloadJob's audio as it is; onAdded then sets its fileName and saves it.
     */
    private final Audio audio;

    public EnqueueDownloadEvent(Audio audio) {
        this.audio = audio;
    }

    public Audio getAudio() {
        return audio;
    }
}
