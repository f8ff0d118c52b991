/*
 * Login screen for the VK SDK: on creation it initializes the SDK with a listener and, if a saved
 * session wakes up, goes straight to MainActivity. Otherwise the sign-in button calls
 * startVkLogin, and the listener reacts to the outcome: new or accepted tokens open MainActivity,
 * an expired token re-authorizes, and captcha and denial errors are shown in dialogs.
 */
package ru.syvitix.vkmusic.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKSdk;
import com.vk.sdk.VKSdkListener;
import com.vk.sdk.VKUIHelper;
import com.vk.sdk.api.VKError;
import com.vk.sdk.dialogs.VKCaptchaDialog;

import ru.syvitix.yourmusic.free.R;

public class LoginActivity extends VKActivity {


    /**
     * Permissions asked for at every authorize call, including the retry after a token expires.
     */
    static final String[] scopes = new String[]{
            "audio",
            "offline",
            "video",
            "groups",
            "friends"
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VKUIHelper.onCreate(this);
        VKSdk.initialize(sdkListener, "VK_APP_ID");
        if (VKSdk.wakeUpSession()) {
            openMainActivity();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (VKSdk.isLoggedIn()) {
        }
    }

    /**
     * Field initializers run before onCreate, so this listener exists when onCreate passes it to
     * the SDK, even though it is declared below.
     */
    private final VKSdkListener sdkListener = new SdkListener(this);

    //
    // Event methods
    //

    public void startVkLogin() {
        VKSdk.authorize(scopes, true, false);
    }

    public void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the login screen so going back from MainActivity does not return here.
        finish();
    }

    public void onEvent(Object event) {
    }

    static class SdkListener extends VKSdkListener {
        final LoginActivity activity;

        SdkListener(LoginActivity loginactivity) {
            super();
            activity = loginactivity;
        }

        @Override
        public void onCaptchaError(VKError vkError) {
            new VKCaptchaDialog(vkError).show();
        }

        @Override
        public void onTokenExpired(VKAccessToken vkAccessToken) {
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
}
