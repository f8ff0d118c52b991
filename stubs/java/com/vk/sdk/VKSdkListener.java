// Stand-in for the VK Android SDK's VKSdkListener (the served VK SDK lacks this API): the callbacks of sign-in and of expired tokens and captchas.
package com.vk.sdk;

import com.vk.sdk.api.VKError;

public abstract class VKSdkListener {
    /** An API request answered error 14: a captcha must be entered. */
    public abstract void onCaptchaError(VKError captchaError);

    /** An API request answered error 5: the current token is no longer valid. */
    public abstract void onTokenExpired(VKAccessToken expiredToken);

    /** The user denied access in the sign-in dialog. */
    public abstract void onAccessDenied(VKError authorizationError);

    /** The user allowed access: a new token was made, saved and made current. */
    public void onReceiveNewToken(VKAccessToken newToken) {
    }

    public void onAcceptUserToken(VKAccessToken token) {
    }

    public void onRenewAccessToken(VKAccessToken token) {
    }
}
