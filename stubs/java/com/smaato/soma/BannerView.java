// Stand-in for the Smaato SOMA SDK's BannerView (not served by any registry here): an empty View with no ad server; every load answers "no ad available" later on the main thread.
package com.smaato.soma;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.smaato.soma.bannerutilities.constant.BannerStatus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BannerView extends View implements AdDownloaderInterface {
    private final AdSettings adSettings = new AdSettings();
    private final List<AdListenerInterface> listeners = new CopyOnWriteArrayList<>();

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    public void setAutoReloadFrequency(int seconds) {
        // No ad server, so there is nothing to reload.
    }

    public void addAdListener(AdListenerInterface listener) {
        listeners.add(listener);
    }

    public void asyncLoadNewBanner() {
        final String message = "No ad available for publisher " + adSettings.getPublisherId()
                + ", ad space " + adSettings.getAdspaceId() + " (no ad server)";
        final ReceivedBannerInterface banner = new ReceivedBannerInterface() {
            @Override
            public BannerStatus getStatus() {
                return BannerStatus.ERROR;
            }

            @Override
            public ErrorCode getErrorCode() {
                return ErrorCode.NO_AD_AVAILABLE;
            }

            @Override
            public String getErrorMessage() {
                return message;
            }
        };
        new Handler(Looper.getMainLooper()).post(() -> {
            for (AdListenerInterface listener : listeners) {
                listener.onReceiveAd(this, banner);
            }
        });
    }
}
