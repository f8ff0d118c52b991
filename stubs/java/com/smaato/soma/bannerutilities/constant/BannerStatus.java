// Stand-in for the Smaato SOMA SDK's BannerStatus (not served by any registry here): the outcome of a banner load.
package com.smaato.soma.bannerutilities.constant;

public enum BannerStatus {
    SUCCESS,
    ERROR
}
