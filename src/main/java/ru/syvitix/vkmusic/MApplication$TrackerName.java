package ru.syvitix.vkmusic;

/**
 * Keys of the tracker cache in MApplication.getTracker.
 */
public enum MApplication$TrackerName {
    APP_TRACKER,
    GLOBAL_TRACKER;
}
