// Stand-in for the VK Android SDK's VKAccessToken (the served VK SDK lacks this API): the current token, kept in the app's default SharedPreferences.
package com.vk.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.vk.sdk.util.VKStringJoiner;
import com.vk.sdk.util.VKUtil;

import java.util.Map;

public class VKAccessToken {
    /** The SharedPreferences key the token is saved under, as "access_token=…". */
    static final String PREFERENCES_KEY = "vk_sdk_access_token";

    private static volatile VKAccessToken current;

    public String accessToken;

    VKAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public static VKAccessToken currentToken() {
        return current;
    }

    static void setCurrentToken(VKAccessToken token) {
        current = token;
    }

    void save(Context context) {
        Map<?, ?> fields = VKUtil.mapFrom("access_token", accessToken);
        prefs(context).edit().putString(PREFERENCES_KEY, VKStringJoiner.joinUriParams(fields)).commit();
    }

    static VKAccessToken load(Context context) {
        String saved = prefs(context).getString(PREFERENCES_KEY, null);
        if (saved == null || saved.isEmpty()) {
            return null;
        }
        Object token = VKUtil.explodeQueryString(saved).get("access_token");
        return token == null ? null : new VKAccessToken(Uri.decode(token.toString()));
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
