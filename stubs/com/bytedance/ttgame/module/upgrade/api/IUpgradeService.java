// Stand-in for a Bytedance game SDK piece (not served by any registry): the upgrade service's interface.
package com.bytedance.ttgame.module.upgrade.api;

import android.app.Activity;

import com.bytedance.ttgame.framework.module.spi.IService;

public interface IUpgradeService extends IService {
    void setUpgradeCallBack(IUpgradeCallBack callBack);

    void setCustomDialog(ICustomDialogUI listener);

    void tryForceUpgrade(Activity activity);

    void startForceUpgrade(Activity activity);

    void cancelUpgrade();
}
