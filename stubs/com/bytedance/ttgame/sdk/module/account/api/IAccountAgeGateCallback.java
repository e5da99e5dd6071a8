// Stand-in for a Bytedance game SDK piece (not served by any registry): the answer of the age-gate check.
package com.bytedance.ttgame.sdk.module.account.api;

public interface IAccountAgeGateCallback {
    /** currentTimestamp is in seconds. */
    void onSuccess(long currentTimestamp, int windowType, int limitAge, boolean isInCoolingPeriod);

    void onFail(int code, String message);
}
