/*
 * Opens a customer-service page in the SDK's web-view service, titled with a string resource read
 * from the SDK's app context; it does nothing when the activity is null or already finishing, so
 * no view is shown on a closing screen.
 */
package sdk.toutiao;

import android.app.Activity;

import com.bytedance.ttgame.channel.R;
import com.bytedance.ttgame.framework.module.spi.ModuleManager;
import com.bytedance.ttgame.module.webview.api.IWebViewService;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;

public class CustomerServiceHelper {

    public static void showCustomerService(Activity activity, String url) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ModuleManager.INSTANCE.getService(IWebViewService.class)
                .showWebView(activity, SdkCoreData.getInstance().getAppContext().getResources().getString(R.string.gsdk_account_customer_service), url);
    }

}
