// Stand-in for a Bytedance game SDK piece (not served by any registry): what the upgrade service tells its caller.
package com.bytedance.ttgame.module.upgrade.api;

import com.bytedance.ttgame.module.upgrade.api.model.UpgradeCheckResult;

public interface IUpgradeCallBack {
    void onUpgradeSuccess(UpgradeCheckResult result);

    void onUpgradeFailed(int code);

    void onUpgradeFailed(int code, String message);
}
