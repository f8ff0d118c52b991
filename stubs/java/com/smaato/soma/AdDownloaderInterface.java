// Stand-in for the Smaato SOMA SDK's AdDownloaderInterface (not served by any registry here): marks who fetched a banner.
package com.smaato.soma;

public interface AdDownloaderInterface {
}
