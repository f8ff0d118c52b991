/*
 * Identifiers for the default circle colour and progress colour resources.
 */
package com.f2prateek.progressbutton;

public final class R$color {
    public static final int progress_default_circle_color = 2131165247;
    public static final int progress_default_progress_color = 2131165248;
}
