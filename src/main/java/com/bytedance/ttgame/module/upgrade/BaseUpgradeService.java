/*
 * Runs an upgrade check and, when data comes back, reports it to a registered callback and shows
 * either a caller-supplied dialog or a built-in UpgradeDialog. tryForceUpgrade starts the check
 * with the channel, app id and signature from the SDK config. The success callback stores the
 * response in checkResponse, which startForceUpgrade and cancelUpgrade read later, so both need a
 * successful check first. Subclasses implement startUpgrade to act on the response and may
 * override notForceUpgrade, which runs when the check is empty or fails.
 */
package com.bytedance.ttgame.module.upgrade;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.module.upgrade.api.ICustomDialogUI;
import com.bytedance.ttgame.module.upgrade.api.IUpgradeCallBack;
import com.bytedance.ttgame.module.upgrade.api.IUpgradeService;
import com.bytedance.ttgame.module.upgrade.api.model.UpgradeCheckResult;
import com.bytedance.ttgame.module.upgrade.model.UpgradeCheckResponse;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;

import gsdk.optional.upgrade.UpgradeDialog;
import gsdk.optional.upgrade.UpgradeCheckCallback;
import gsdk.optional.upgrade.UpgradeChecker;
import gsdk.optional.upgrade.UpgradeStatus;
import gsdk.optional.upgrade.SignHelper;

public abstract class BaseUpgradeService implements IUpgradeService {

    protected String channel;
    protected IUpgradeCallBack mCallBack;
    protected ICustomDialogUI mICustomDialogUI;
    /**
     * Latest successful response; it stays null until onCheckSuccess runs and is read by the
     * dialog buttons, startForceUpgrade and cancelUpgrade.
     */
    protected UpgradeCheckResponse.Data checkResponse;

    /**
     * Built once and reused; the dismiss listener sets it back to null, so a later check builds a
     * new dialog.
     */
    private UpgradeDialog mDialog;

    @Override
    public void setUpgradeCallBack(IUpgradeCallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public void setCustomDialog(ICustomDialogUI listener) {
        mICustomDialogUI = listener;
    }

    @Override
    public void tryForceUpgrade(Activity activity) {
        startGsdkUpgrade(activity);
    }

    private void startGsdkUpgrade(@NonNull final Activity activity) {
        SdkConfig sdkConfig = SdkCoreData.getInstance().getConfig();
        channel = sdkConfig.getChannelOp();
        String sign = SignHelper.getSign(activity);

        UpgradeChecker checker = new UpgradeChecker();
        checker.setCallback(new UpgradeCheckCallback() {
            @Override
            public void onCheckSuccess(UpgradeCheckResponse.Data data) {
                checkResponse = data;

                // forceUpdate and antiHijacking become true only when exactly 1, so 0 or 2 both
                // give false.
                UpgradeCheckResult result = new UpgradeCheckResult(
                        data.channelId,
                        data.url,
                        data.bakUrl,
                        data.urlType,
                        data.text,
                        data.forceUpdate == 1,
                        data.forceUpdateType,
                        data.version,
                        data.minVersion,
                        data.maxVersion,
                        data.antiHijacking == 1
                );

                if (mCallBack != null) {
                    mCallBack.onUpgradeSuccess(result);
                }
                // The callback always hears of success first; a custom dialog, when set, then
                // replaces the default one entirely.
                if (mICustomDialogUI != null) {
                    mICustomDialogUI.customDialog(result);
                } else {
                    showDefaultDialog(activity, data, result);
                }
            }

            @Override
            public void onResponseEmpty() {
                // Empty and error paths both run the subclass hook and then report 2002 or 2003;
                // the error path passes msg but not code or detail.
                notForceUpgrade(activity.getApplication());
                if (mCallBack != null) {
                    mCallBack.onUpgradeFailed(2002);
                }
            }

            @Override
            public void onCheckError(int code, String msg, int detail) {
                notForceUpgrade(activity.getApplication());
                if (mCallBack != null) {
                    mCallBack.onUpgradeFailed(2003, msg);
                }
            }
        });
        checker.check(activity, sdkConfig.getChannelOp(), sdkConfig.appId, sign);
    }

    private void showDefaultDialog(final Activity activity, final UpgradeCheckResponse.Data data, UpgradeCheckResult result) {
        if (activity.isFinishing()) {
            return;
        }
        if (null == mDialog) {
            mDialog = new UpgradeDialog(activity, new UpgradeDialog.DialogListener() {
                @Override
                public void onUpgradeClick() {
                    // Overwrites the response's channelId with the channel read when the check
                    // started, before handing it on.
                    data.channelId = channel;
                    startUpgrade(activity, data, mDialog);
                    // For optional updates pressing upgrade clears the canceled status; a forced
                    // update leaves it untouched.
                    if (checkResponse.forceUpdate != 1) {
                        UpgradeStatus.setCanceled(false);
                    }
                }

                @Override
                public void onCancelClick() {
                    mDialog.dismiss();
                    // Cancelling a forced update finishes the activity, so it cannot go on without
                    // upgrading.
                    if (data.forceUpdate == 1) {
                        activity.finish();
                    }
                }
            });
            // Every dismissal, from cancel or elsewhere, clears the reference and runs
            // cancelUpgrade, marking an optional update as canceled.
            mDialog.setOnDismissListener(dialog -> {
                mDialog = null;
                cancelUpgrade();
            });
            mDialog.create();
        }
        // Contents are refreshed and shown only when the dialog is not already up, so a repeated
        // check does not show it twice.
        if (!mDialog.isShowing()) {
            mDialog.customDialog(result);
            mDialog.show();
        }
    }

    public abstract void startUpgrade(Activity activity, UpgradeCheckResponse.Data data, ICustomDialogUI dialogUI);

    @Override
    public void startForceUpgrade(Activity activity) {
        checkResponse.channelId = channel;
        // Passes mICustomDialogUI, which may be null, whereas the default dialog path passes
        // mDialog.
        startUpgrade(activity, checkResponse, mICustomDialogUI);
        if (checkResponse.forceUpdate != 1) {
            UpgradeStatus.setCanceled(false);
        }
    }

    @Override
    public void cancelUpgrade() {
        // Only optional updates record a cancellation; with forceUpdate 1 the status stays as it
        // was.
        if (checkResponse.forceUpdate != 1) {
            UpgradeStatus.setCanceled(true);
        }
    }

    /**
     * Drops the callback and dialog references without dismissing a dialog that is still showing.
     */
    public void onRelease() {
        mCallBack = null;
        mDialog = null;
    }

    /**
     * Empty hook for subclasses, called with the application context when a check fails or returns
     * nothing.
     */
    public void notForceUpgrade(Context context){

    }
}
