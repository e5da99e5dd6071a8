/*
 * Describes one pluggable module and drives its lifecycle. loadLifecycle must run first: it
 * reflectively creates the module's Lifecycle class by name and builds the SubModuleContext, which
 * init and release check for before doing anything. init is synchronized; it initializes each
 * declared dependency through ModuleManager, then calls onInit and marks the module initialized.
 * release clears the flag and calls onRelease, so the module can be initialized again. Equality
 * and hashing use only the name.
 */
package sdk.main

import android.util.Log

import com.bytedance.ttgame.framework.module.spi.ModuleLifecycle
import com.bytedance.ttgame.framework.module.spi.ModuleManager
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData

import java.util.Locale

private const val TAG = "ModuleManager"

data class SubModule(
    // Module 名称
    val name: String,

    // 该模块是否可选
    val optional: Boolean,

    // 模块版本
    val versionName: String,

    // 插件版本
    val pluginVersion: String,

    // 提供的服务列表
    private val serviceMap: Map<String, String>,

    // 依赖的模块列表
    private val depends: List<String>,
) {

    // 模块前置、后置操作
    private var lifecycle: ModuleLifecycle? = null

    // 模块内部上下文
    private lateinit var subModuleContext: SubModuleContext

    // 初始化标识
    @Volatile
    private var initialized = false

    /**
     * 模块是否已经初始化完成
     */
    val isInitialized get() = initialized

    /**
     * 加载模块的前置、后置操作
     */
    fun loadLifecycle() {
        // If an earlier call found no Lifecycle class, lifecycle is still null, so a later call
        // searches again and rebuilds the context.
        if (lifecycle != null) {
            return
        }

        try {
            // The package segment is name exactly as stored, with no case change, unlike
            // initDependencies, which uppercases it.
            val initKClass = Class.forName("com.bytedance.ttgame.module.${name}.Lifecycle")
            // newInstance needs an accessible no-argument constructor; reflective failures other
            // than a missing class are not caught and propagate.
            val instance = initKClass.newInstance()
            if (instance is ModuleLifecycle) {
                lifecycle = instance
            } else {
                throw IllegalStateException("在模块 $name 中找到了生命周期组件类，但却不是 ModuleLifecycle 的子类，你确定需要这样吗？")
            }
        } catch (_: ClassNotFoundException) {
            Log.w(TAG, "在模块 $name 中没有找到生命周期组件!")
        }

        // The context is built even without a lifecycle; init and release use its presence to tell
        // whether load ran.
        subModuleContext = SubModuleContext(
                SdkCoreData.appContext,
                SdkCoreData.getInstance().config,
        )
    }

    /**
     * 初始化模块实现
     */
    @Synchronized
    fun init() {
        if (initialized) {
            Log.w(TAG, "模块 $name 已经初始化完成，无需再次调用")
            return
        }
        if (!this::subModuleContext.isInitialized) {
            throw IllegalStateException("模块 $name 还没有 load，请先调用 load()")
        }
        // 先初始化依赖的
        initDependencies()
        // 再初始化自己的
        lifecycle?.onInit(subModuleContext)
        // Set only after the dependencies and onInit return, so if either throws the module stays
        // uninitialized and init can be called again.
        initialized = true
    }

    /**
     * 释放模块，释放后的模块可以再次 init 使用
     */
    @Synchronized
    fun release() {
        if (!initialized) {
            Log.w(TAG, "模块 $name 还未初始化，release 无效")
            return
        }
        if (!this::subModuleContext.isInitialized) {
            throw IllegalStateException("模块 $name 还没有 load，请先调用 load()")
        }
        // Cleared before onRelease runs, so the module counts as released even if onRelease
        // throws.
        initialized = false
        lifecycle?.onRelease(subModuleContext)
    }

    /**
     * 判断服务是否在模块中
     */
    fun hasService(serviceName: String) = serviceMap.containsKey(serviceName)

    /**
     * 判断服务是否在模块中
     */
    fun <T> hasServiceClass(serviceClazz: Class<T>) = hasService(serviceClazz.name)

    // 初始化依赖的模块
    private fun initDependencies() {
        for (depend in depends) {
            // Names are uppercased with Locale.ROOT to match PluginName constants, for example
            // "pay" becomes PAY; valueOf throws if no constant matches, and a null lookup is
            // skipped silently.
            val sub = ModuleManager.getSubModuleByName(PluginName.valueOf(depend.uppercase(Locale.ROOT)))
            if (sub != null) {
                Log.d(TAG, "init 依赖 module：${sub.name}")
                sub.init()
            }
        }
    }

    /**
     * Only name is compared, so two modules with the same name but different versions or services
     * are equal and collapse in sets.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SubModule
        return name == other.name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }


}
