/*
 * Holds the single identifier for the inner size dimension resource.
 */
package com.f2prateek.progressbutton;

public final class R$dimen {
    public static final int progress_inner_size = 2131230788;
}
