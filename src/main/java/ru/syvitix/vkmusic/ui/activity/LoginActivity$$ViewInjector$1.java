package ru.syvitix.vkmusic.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced so fast repeat taps start one login.
 */
final class LoginActivity$$ViewInjector$1 extends DebouncingOnClickListener {
    final LoginActivity activity;

    LoginActivity$$ViewInjector$1(LoginActivity loginactivity) {
        super();
        activity = loginactivity;
    }

    @Override
    public void doClick(View view) {
        activity.startVkLogin();
    }

}
