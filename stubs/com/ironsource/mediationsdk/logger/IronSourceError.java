// Stand-in for the ironSource ad SDK's error (not served by any registry): an error code and message.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    public static final int ERROR_CODE_INIT_FAILED = 508;
    public static final int ERROR_CODE_NO_ADS_TO_SHOW = 509;

    final int mErrorCode;
    final String mErrorMsg;

    public IronSourceError(int errorCode, String errorMessage) {
        mErrorCode = errorCode;
        mErrorMsg = errorMessage;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    @Override
    public String toString() {
        return "errorCode:" + mErrorCode + ", errorMessage:" + mErrorMsg;
    }
}
