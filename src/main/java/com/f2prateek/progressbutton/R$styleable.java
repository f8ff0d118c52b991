/*
 * Pairs the ProgressButton attribute array with named offsets into it, so a value read against
 * that array can be picked out by name rather than by position. Offsets 0 to 15 cover each of the
 * array's sixteen entries once, in order.
 */
package com.f2prateek.progressbutton;

public final class R$styleable {
    /** Attributes that can be used with a ProgressButton; the offsets below index into this array. */
    public static final int[] ProgressButton = {
            0x010100d4, 0x010100da, 0x010100e5, 0x7f010049,
            0x7f01004a, 0x7f01004b, 0x7f01004c, 0x7f01004d,
            0x7f01004e, 0x7f01004f, 0x7f010050, 0x7f010051,
            0x7f010052, 0x7f010053, 0x7f010054, 0x7f010055
    };
    /**
     * The first three offsets name android attributes, and the rest name this widget's own
     * attributes.
     */
    public static final int ProgressButton_android_background = 0;
    public static final int ProgressButton_android_focusable = 1;
    public static final int ProgressButton_android_clickable = 2;
    /**
     * For example, ProgressButton_progress is 3, so the progress value is the fourth entry of the
     * array.
     */
    public static final int ProgressButton_progress = 3;
    public static final int ProgressButton_max = 4;
    public static final int ProgressButton_circleColor = 5;
    public static final int ProgressButton_progressColor = 6;
    public static final int ProgressButton_pinnedDrawable = 7;
    public static final int ProgressButton_unpinnedDrawable = 8;
    public static final int ProgressButton_shadowDrawable = 9;
    public static final int ProgressButton_innerSize = 10;
    public static final int ProgressButton_pinned = 11;
    public static final int ProgressButton_animating = 12;
    public static final int ProgressButton_animationSpeed = 13;
    public static final int ProgressButton_animationDelay = 14;
    public static final int ProgressButton_animationStripWidth = 15;
}
