// Stand-in for a Bytedance game SDK piece (not served by any registry): a module's set-up and tear-down steps.
package com.bytedance.ttgame.framework.module.spi;

import sdk.main.SubModuleContext;

public interface ModuleLifecycle {
    void onInit(SubModuleContext context);

    void onRelease(SubModuleContext context);
}
