package sdk.main

import android.content.Context

import com.bytedance.ttgame.core.SdkConfig

/**
 * 子模块通用上下文工具
 */
data class SubModuleContext(
        val appContext: Context,
        val sdkConfig: SdkConfig,
) {

    /**
     * 获取应用程序 Context
     */
    fun getContext() = appContext

    /**
     * 获取 Config 数据
     */
    fun getConfig() = sdkConfig

}
