/*
 * Identifiers for the ProgressButton, ProgressButton_Pin and ProgressButton_Pin_Compat styles.
 */
package com.f2prateek.progressbutton;

public final class R$style {
    public static final int ProgressButton = 2131492997;
    public static final int ProgressButton_Pin = 2131492998;
    public static final int ProgressButton_Pin_Compat = 2131492999;
}
