/*
 * Integer identifiers for the attributes a ProgressButton can be styled with, one constant each,
 * for code that refers to them by name.
 */
package com.f2prateek.progressbutton;

public final class R$attr {
    public static final int progressButtonStyle = 2130771971;
    /**
     * These thirteen values run consecutively from progress to animationStripWidth, while
     * progressButtonStyle above sits apart from them.
     */
    public static final int progress = 2130772041;
    public static final int max = 2130772042;
    public static final int circleColor = 2130772043;
    public static final int progressColor = 2130772044;
    public static final int pinnedDrawable = 2130772045;
    public static final int unpinnedDrawable = 2130772046;
    public static final int shadowDrawable = 2130772047;
    public static final int innerSize = 2130772048;
    public static final int pinned = 2130772049;
    public static final int animating = 2130772050;
    public static final int animationSpeed = 2130772051;
    public static final int animationDelay = 2130772052;
    public static final int animationStripWidth = 2130772053;
}
