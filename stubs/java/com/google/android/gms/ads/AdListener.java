// Stand-in for Google Mobile Ads' AdListener (not served by any registry here): callbacks the no-fill ad stand-ins answer through.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
