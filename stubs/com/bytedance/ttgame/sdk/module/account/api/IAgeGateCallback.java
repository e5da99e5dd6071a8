// Stand-in for a Bytedance game SDK piece (not served by any registry): the result of the age gate with UI.
package com.bytedance.ttgame.sdk.module.account.api;

public interface IAgeGateCallback {
    void onResult(boolean result);
}
