// Stand-in for the VK Android SDK's VKSdk (the served VK SDK lacks this API): sign-in asks Allow/Deny on the top activity; sessions come from the saved token.
package com.vk.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.vk.sdk.api.VKError;

import java.util.UUID;

public class VKSdk {
    private static final String TAG = "VKSdk";

    private static VKSdkListener listener;

    public static void initialize(VKSdkListener sdkListener, String vkAppId) {
        listener = sdkListener;
    }

    public static VKSdkListener getListener() {
        return listener;
    }

    public static void authorize(String... scope) {
        authorize(scope, false, false);
    }

    /**
     * Asks on the top activity whether to allow access to the scopes. revoke and forceOAuth
     * change nothing here: the stand-in always asks.
     */
    public static void authorize(String[] scope, boolean revoke, boolean forceOAuth) {
        Activity activity = VKUIHelper.getTopActivity();
        String scopes = scope == null ? "" : TextUtils.join(", ", scope);
        new AlertDialog.Builder(activity)
                .setTitle("VK")
                .setMessage("Allow this app access to your VK account (" + scopes + ")?")
                .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        allow();
                    }
                })
                .setNegativeButton("Deny", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deny("User denied access");
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        deny("User denied access");
                    }
                })
                .show();
    }

    /** Loads the saved token, if any, and makes it current. Does not call the listener. */
    public static boolean wakeUpSession() {
        VKAccessToken token = VKAccessToken.load(VKUIHelper.getApplicationContext());
        VKAccessToken.setCurrentToken(token);
        return token != null;
    }

    public static boolean isLoggedIn() {
        return VKAccessToken.currentToken() != null;
    }

    private static void allow() {
        VKAccessToken token = new VKAccessToken(UUID.randomUUID().toString().replace("-", ""));
        token.save(VKUIHelper.getApplicationContext());
        VKAccessToken.setCurrentToken(token);
        Log.i(TAG, "access allowed");
        if (listener != null) {
            listener.onReceiveNewToken(token);
        }
    }

    private static void deny(String message) {
        VKError error = new VKError(VKError.VK_CANCELED);
        error.errorMessage = message;
        Log.i(TAG, "access denied: " + message);
        if (listener != null) {
            listener.onAccessDenied(error);
        }
    }
}
