// Stand-in for a Bytedance game SDK piece (not served by any registry): an upgrade dialog that shows a check's result.
package com.bytedance.ttgame.module.upgrade.api;

import com.bytedance.ttgame.module.upgrade.api.model.UpgradeCheckResult;

public interface ICustomDialogUI {
    void customDialog(UpgradeCheckResult result);
}
