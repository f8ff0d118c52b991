// Stand-in for the Smaato SOMA SDK's AdListenerInterface (not served by any registry here): hears the outcome of each banner load.
package com.smaato.soma;

public interface AdListenerInterface {
    void onReceiveAd(AdDownloaderInterface adDownloader, ReceivedBannerInterface receivedBanner);
}
