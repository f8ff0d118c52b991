package ru.syvitix.vkmusic.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import ru.syvitix.yourmusic.free.R;

public class LoginActivity$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final ru.syvitix.vkmusic.ui.activity.LoginActivity target, Object source) {
        View view;
        // Throws via the finder if the view is missing from the layout.
        view = finder.findRequiredView(source, R.id.sign_in, "method 'onSignInClick'");
        view.setOnClickListener(new LoginActivity$$ViewInjector$1(target));
    }

    public static void reset(ru.syvitix.vkmusic.ui.activity.LoginActivity target) {
    }

}
