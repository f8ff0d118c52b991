// Stand-in for the VK Android SDK's VKError (the served VK SDK lacks this API): an error code and message, from the API or from the SDK itself.
package com.vk.sdk.api;

public class VKError {
    public static final int VK_API_ERROR = -101;
    public static final int VK_CANCELED = -102;
    public static final int VK_REQUEST_HTTP_FAILED = -105;

    /** The API's error_code for API errors, else one of the negative VK_ constants. */
    public int errorCode;
    public String errorMessage;

    public VKError(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "VKError (code " + errorCode + ")" + (errorMessage != null ? ": " + errorMessage : "");
    }
}
