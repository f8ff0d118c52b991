/*
 * Holds identifiers for the pinned, unpinned and shadow pin progress drawables.
 */
package com.f2prateek.progressbutton;

public final class R$drawable {
    public static final int pin_progress_pinned = 2130837618;
    public static final int pin_progress_shadow = 2130837619;
    public static final int pin_progress_unpinned = 2130837620;
}
