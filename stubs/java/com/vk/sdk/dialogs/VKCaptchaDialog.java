// Stand-in for the VK Android SDK's VKCaptchaDialog (the served VK SDK lacks this API): asks for a captcha answer on the top activity; fetches no image.
package com.vk.sdk.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.widget.EditText;

import com.vk.sdk.VKUIHelper;
import com.vk.sdk.api.VKError;

public class VKCaptchaDialog {
    private final VKError captchaError;

    public VKCaptchaDialog(VKError captchaError) {
        this.captchaError = captchaError;
    }

    public void show() {
        Activity activity = VKUIHelper.getTopActivity();
        if (activity == null) {
            Log.w("VKCaptchaDialog", "no top activity to show the captcha on: " + captchaError);
            return;
        }
        EditText answer = new EditText(activity);
        answer.setHint("Captcha");
        answer.setSingleLine(true);
        new AlertDialog.Builder(activity)
                .setTitle("Captcha")
                .setMessage("VK needs a captcha to go on. Enter the characters you see.")
                .setView(answer)
                .setPositiveButton("OK", null)
                .show();
    }
}
