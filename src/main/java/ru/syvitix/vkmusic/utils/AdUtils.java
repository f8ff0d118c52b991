/*
 * Shows ads in two ways: an interstitial on every tenth counted call, and a banner slot that tries
 * an AdMob banner first and falls back to a Smaato banner if that fails. The interstitial counter
 * is kept in PHelper's preferences, so it carries over between runs. The ad listeners' callbacks
 * switch the visibility of the two banner views and of their parent containers.
 */
package ru.syvitix.vkmusic.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.smaato.soma.AdDownloaderInterface;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.BannerView;
import com.smaato.soma.ReceivedBannerInterface;
import com.smaato.soma.bannerutilities.constant.BannerStatus;

import javax.inject.Inject;

import timber.log.Timber;

public class AdUtils {
    Context context;
    PHelper pHelper;

    @Inject
    public AdUtils(Context context, PHelper pHelper) {
        this.context = context;
        this.pHelper = pHelper;
    }

    public void maybeShowInterstitial(){
        // The stored counter starts at 1 and each call raises it, so the interstitial loads when
        // the returned value is 10, 20, 30 and so on, not on the first call.
        long counter = pHelper.getAndIncrementAdCounter() % 10;
        if(counter == 0){
            final InterstitialAd interstitial = new InterstitialAd(context);
            interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            // Create ad request.
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .addTestDevice("22A449E594019A19A1A99114E17654DE")
                    .build();

            // Begin loading your interstitial.
            interstitial.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {
                    // The ad is shown as soon as it finishes loading, so nothing else has to
                    // trigger it.
                    interstitial.show();
                }
            });
            interstitial.loadAd(adRequest);
        }
    }

    /**
     * This also makes the parent visible again, because hideGroup sets a parent INVISIBLE when a
     * Smaato banner fails.
     */
    final void showAdMobBanner(AdView adView, BannerView smaatoBannerView){
        showGroup((ViewGroup) adView.getParent());
        adView.setVisibility(View.VISIBLE);
        smaatoBannerView.setVisibility(View.GONE);
    }

    /**
     * Only the two banners are hidden here; the parent's visibility is left for
     * onSmaatoBannerReceived to decide.
     */
    final void hideBothBanners(AdView adView, BannerView smaatoBannerView){
        adView.setVisibility(View.GONE);
        smaatoBannerView.setVisibility(View.GONE);
    }

    private void showGroup(ViewGroup group){
        group.setVisibility(View.VISIBLE);
    }

    private void hideGroup(ViewGroup group){
        // INVISIBLE rather than GONE, so the container still takes its space in the layout.
        group.setVisibility(View.INVISIBLE);
    }

    public void loadAdMobBanner(final AdView adView, final BannerView smaatoBannerView){
            //load admob
        final AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("22A449E594019A19A1A99114E17654DE")
                .build();

        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showAdMobBanner(adView, smaatoBannerView);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Every failed AdMob load hides both banners and sets up the Smaato banner as the
                // fallback.
                Timber.e(String.format("Error loading admob. ErrorCode %d", errorCode));
                hideBothBanners(adView, smaatoBannerView);
                //load smaato
                setupSmaatoBanner(smaatoBannerView);
            }
        });
    }

    public void setupSmaatoBanner(final BannerView smaatoBannerView){
        smaatoBannerView.getAdSettings().setPublisherId(923864471);
        smaatoBannerView.getAdSettings().setAdspaceId(65837044);
        // The Smaato banner keeps reloading at this frequency, so onReceiveAd can fire many times,
        // and each result toggles visibility again.
        smaatoBannerView.setAutoReloadFrequency(20);

        smaatoBannerView.addAdListener(new AdListenerInterface() {
            @Override
            public void onReceiveAd(AdDownloaderInterface adDownloader, ReceivedBannerInterface receivedBanner) {
                onSmaatoBannerReceived(smaatoBannerView, adDownloader, receivedBanner);
            }
        });
        smaatoBannerView.asyncLoadNewBanner();
    }

    private void onSmaatoBannerReceived(BannerView smaatoBannerView, AdDownloaderInterface adDownloader, ReceivedBannerInterface receivedBanner){
        // Any status other than SUCCESS or ERROR leaves the views as they are.
        if (receivedBanner.getStatus() == BannerStatus.SUCCESS) {
            showGroup((ViewGroup) smaatoBannerView.getParent());
            smaatoBannerView.setVisibility(View.VISIBLE);
        }

        if (receivedBanner.getStatus() == BannerStatus.ERROR) {
            smaatoBannerView.setVisibility(View.GONE);
            hideGroup((ViewGroup) smaatoBannerView.getParent());
            Timber.e(String.format("Error loading smaato. ErrorCode: %s. Message: %s",
                            receivedBanner.getErrorCode().toString(),
                            receivedBanner.getErrorMessage()
            ));
        }
    }
}
