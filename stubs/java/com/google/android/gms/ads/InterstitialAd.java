// Stand-in for Google Mobile Ads' InterstitialAd (not served by any registry here): no ad server; every load answers "no fill" later on the main thread, so it is never loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private static final String TAG = "InterstitialAd";

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        // The stub's own log line; AdUtilsTest counts loads by it.
        Log.i(TAG, "loadAd: no ad server, answering no fill");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public void show() {
        Log.w(TAG, "show called with no ad loaded");
    }
}
