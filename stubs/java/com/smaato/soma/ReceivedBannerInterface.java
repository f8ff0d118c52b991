// Stand-in for the Smaato SOMA SDK's ReceivedBannerInterface (not served by any registry here): the answer to a banner load.
package com.smaato.soma;

import com.smaato.soma.bannerutilities.constant.BannerStatus;

public interface ReceivedBannerInterface {
    BannerStatus getStatus();

    ErrorCode getErrorCode();

    String getErrorMessage();
}
