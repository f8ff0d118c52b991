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
    public void onCaptchaError(VKError vkError) {
        new VKCaptchaDialog(vkError).show();
    }

    @Override
    public void onTokenExpired(VKAccessToken vkAccessToken) {
        // Calls authorize again with the shared scopes.
        VKSdk.authorize(LoginActivity.scopes);
    }

    @Override
    public void onAccessDenied(VKError authorizationError) {
        (new AlertDialog.Builder(VKUIHelper.getTopActivity())).setMessage(authorizationError.toString()).setNegativeButton(activity.getString(R.string.close), null).show();
    }

    @Override
    public void onReceiveNewToken(VKAccessToken newAccessToken) {
        activity.openMainActivity();
    }

    @Override
    public void onAcceptUserToken(VKAccessToken oldToken) {
        activity.openMainActivity();
    }

    @Override
    public void onRenewAccessToken(VKAccessToken vkAccessToken) {
        super.onRenewAccessToken(vkAccessToken);
    }

}
