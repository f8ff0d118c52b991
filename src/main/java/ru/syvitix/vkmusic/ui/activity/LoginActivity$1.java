package ru.syvitix.vkmusic.ui.activity;

import android.app.AlertDialog;

import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKSdk;
import com.vk.sdk.VKSdkListener;
import com.vk.sdk.VKUIHelper;
import com.vk.sdk.api.VKError;
import com.vk.sdk.dialogs.VKCaptchaDialog;

import ru.syvitix.yourmusic.free.R;

/**
 * Listener for SDK auth callbacks; both token-received paths open MainActivity.
 */
class LoginActivity$1 extends VKSdkListener {
    final LoginActivity activity;

    LoginActivity$1(LoginActivity loginactivity) {
        super();
        activity = loginactivity;
    }

    @Override
    public void a(VKError vkError) {
        new VKCaptchaDialog(vkError).a();
    }

    @Override
    public void a(VKAccessToken vkAccessToken) {
        // Calls authorize again with the shared scopes.
        VKSdk.authorize(LoginActivity.scopes);
    }

    @Override
    public void b(VKError authorizationError) {
        (new AlertDialog.Builder(VKUIHelper.a())).setMessage(authorizationError.toString()).setNegativeButton(activity.getString(R.string.close), null).show();
    }

    @Override
    public void b(VKAccessToken newAccessToken) {
        activity.openMainActivity();
    }

    @Override
    public void c(VKAccessToken oldToken) {
        activity.openMainActivity();
    }

    @Override
    public void d(VKAccessToken vkAccessToken) {
        super.d(vkAccessToken);
    }

}
