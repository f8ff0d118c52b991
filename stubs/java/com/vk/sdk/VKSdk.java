// Stand-in for the VK Android SDK's VKSdk (the served VK SDK lacks this API): sign-in asks Allow/Deny on the top activity; sessions come from the saved token.
package com.vk.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.vk.sdk.api.VKError;

import java.util.UUID;

public class VKSdk {
    private static final String TAG = "VKSdk";

    private static VKSdkListener listener;
    private static String appId;

    public static void initialize(VKSdkListener sdkListener, String vkAppId) {
        listener = sdkListener;
        appId = vkAppId;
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
        if (activity == null) {
            Log.w(TAG, "authorize: no top activity to ask on");
            deny("No activity to ask for access on");
            return;
        }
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
        Context context = VKUIHelper.getApplicationContext();
        if (context == null) {
            return VKAccessToken.currentToken() != null;
        }
        VKAccessToken token = VKAccessToken.load(context);
        VKAccessToken.setCurrentToken(token);
        return token != null;
    }

    public static boolean isLoggedIn() {
        return VKAccessToken.currentToken() != null;
    }

    private static void allow() {
        VKAccessToken token = new VKAccessToken(UUID.randomUUID().toString().replace("-", ""),
                System.getProperty("vk.user.id", "1000001"));
        Context context = VKUIHelper.getApplicationContext();
        if (context != null) {
            token.save(context);
        }
        VKAccessToken.setCurrentToken(token);
        Log.i(TAG, "access allowed for app " + appId);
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
