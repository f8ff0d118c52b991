package ru.syvitix.vkmusic.event;

import ru.syvitix.vkmusic.database.Audio;

/**
 * Posted when the user asks to add an audio to their own VK list.
 */
public class AddToMyAudiosEvent {
    /**
     * Holds the Audio passed in, not a copy of it.
     */
    private final Audio audio;

    public AddToMyAudiosEvent(Audio audio) {
        this.audio = audio;
    }

    public Audio getAudio() {
        return audio;
    }
}
