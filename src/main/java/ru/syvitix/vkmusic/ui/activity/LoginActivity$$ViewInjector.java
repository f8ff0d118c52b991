/*
 * Wires the login layout's sign-in view to a debounced click listener that calls startVkLogin on
 * the activity; reset has nothing to clear.
 */
package ru.syvitix.vkmusic.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.syvitix.yourmusic.free.R;

public class LoginActivity$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final ru.syvitix.vkmusic.ui.activity.LoginActivity target, Object source) {
        View view;
        // The string only names the target method for the error raised if the sign-in view is
        // missing from the layout.
        view = finder.findRequiredView(source, R.id.sign_in, "method 'onSignInClick'");
        view.setOnClickListener(new SignInClickListener(target));
    }

    public static void reset(ru.syvitix.vkmusic.ui.activity.LoginActivity target) {
    }

    static final class SignInClickListener extends DebouncingOnClickListener {
        final LoginActivity activity;

        SignInClickListener(LoginActivity loginactivity) {
            super();
            activity = loginactivity;
        }

        @Override
        public void doClick(View view) {
            activity.startVkLogin();
        }

    }
}
