/*
 * Test module lifecycle for pay that writes its init, tagged with the config's appId, and its
 * release into the webview Lifecycle's shared calls list.
 */
package com.bytedance.ttgame.module.pay;

import static com.bytedance.ttgame.module.webview.Lifecycle.calls;

public class Lifecycle implements com.bytedance.ttgame.framework.module.spi.ModuleLifecycle {
    public void onInit(sdk.main.SubModuleContext c) { calls.add("pay init " + c.getConfig().appId); }

    public void onRelease(sdk.main.SubModuleContext c) { calls.add("pay release"); }
}
