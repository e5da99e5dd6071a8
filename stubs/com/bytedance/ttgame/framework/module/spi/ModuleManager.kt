// Stand-in for a Bytedance game SDK piece (not served by any registry): the registry of the SDK's modules and their services.
package com.bytedance.ttgame.framework.module.spi

import sdk.main.PluginName
import sdk.main.SubModule

import java.util.concurrent.ConcurrentHashMap

object ModuleManager {

    // Service interface name -> implementation class name, per module.
    private val loccomServices = mapOf(
        "com.bytedance.ttgame.module.loccom.api.ILocationCommonService" to "com.bytedance.ttgame.module.loccom.LocationCommonService",
    )
    private val webviewServices = mapOf(
        "com.bytedance.ttgame.module.webview.api.IWebViewService" to "com.bytedance.ttgame.module.webview.WebViewService",
    )

    private val modules = mapOf(
        PluginName.LOCCOM to SubModule("loccom", false, "1.0.0", "1.0.0", loccomServices, emptyList()),
        PluginName.WEBVIEW to SubModule("webview", false, "1.0.0", "1.0.0", webviewServices, emptyList()),
    )

    private val serviceImpls = loccomServices + webviewServices

    private val services = ConcurrentHashMap<Class<*>, Any>()

    /**
     * The implementation of the service interface, made on first use and kept; null for an
     * interface no module provides.
     */
    fun <T> getService(clazz: Class<T>): T? {
        val implName = serviceImpls[clazz.name] ?: return null
        val service = services.getOrPut(clazz) { Class.forName(implName).newInstance() }
        return clazz.cast(service)
    }

    /**
     * The module, loaded (its lifecycle and context) so that it can be initialised.
     */
    fun getSubModuleByName(name: PluginName): SubModule? {
        val module = modules[name] ?: return null
        module.loadLifecycle()
        return module
    }
}
