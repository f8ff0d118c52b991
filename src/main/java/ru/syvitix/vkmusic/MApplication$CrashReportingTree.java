package ru.syvitix.vkmusic;

import timber.log.Timber;

/**
 * A tree which does nothing.
 */
class MApplication$CrashReportingTree extends Timber.HollowTree {
    MApplication$CrashReportingTree() {
    }

    /**
     * Ignores every message, so all logging routed here is discarded.
     */
    @Override
    public void i(String message, Object... args) {
    }

    @Override
    public void e(String message, Object... args) {
        // Errors are tagged and passed to i(), which drops them.
        this.i("ERROR: " + message, args);
    }

    @Override
    public void e(Throwable t, String s, Object... objects) {
        // The Throwable is not passed on; only the message reaches e().
        this.e(s, objects);
    }
}
