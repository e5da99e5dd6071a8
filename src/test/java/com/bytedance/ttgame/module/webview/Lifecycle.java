/*
 * Test module lifecycle for webview: each call appends one entry, so a test can read the order of
 * init and release across both modules and see that repeated calls add nothing.
 */
package com.bytedance.ttgame.module.webview;

import java.util.*;

/** Test lifecycle of the webview module; records the calls of both test lifecycles. */
public class Lifecycle implements com.bytedance.ttgame.framework.module.spi.ModuleLifecycle {
    public static final List<String> calls = new ArrayList<>();

    public void onInit(sdk.main.SubModuleContext c) { calls.add("webview init"); }

    public void onRelease(sdk.main.SubModuleContext c) { calls.add("webview release"); }
}
