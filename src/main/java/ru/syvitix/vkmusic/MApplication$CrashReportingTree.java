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
    public void a_(String message, Object... args) {
    }

    @Override
    public void b(String message, Object... args) {
        // Errors are tagged and passed to a_(), which drops them.
        this.a_("ERROR: " + message, args);
    }

    @Override
    public void a(Throwable t, String s, Object... objects) {
        // The Throwable is not passed on; only the message reaches b().
        this.b(s, objects);
    }
}
