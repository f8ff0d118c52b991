// Stand-in for the Smaato SOMA SDK's ErrorCode (not served by any registry here): why a banner load failed.
package com.smaato.soma;

public enum ErrorCode {
    NO_AD_AVAILABLE
}
