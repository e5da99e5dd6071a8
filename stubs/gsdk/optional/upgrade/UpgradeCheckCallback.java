// Stand-in for a Bytedance game SDK piece (not served by any registry): how an upgrade check ends (on the UI thread).
package gsdk.optional.upgrade;

import com.bytedance.ttgame.module.upgrade.model.UpgradeCheckResponse;

public interface UpgradeCheckCallback {
    void onCheckSuccess(UpgradeCheckResponse.Data data);

    void onResponseEmpty();

    void onCheckError(int code, String msg, int detail);
}
