package ru.syvitix.vkmusic.service;

/**
 * IDLE means the next play must prepare; PAUSE means the prepared player can resume.
 */
public enum PlaybackService$MediaPlayerState {
    IDLE, PREPARING, PLAY, PAUSE
}
