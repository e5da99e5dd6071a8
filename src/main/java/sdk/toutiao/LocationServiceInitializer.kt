/*
 * A function object that returns the location service. The !! throws NullPointerException when
 * ModuleManager has none registered.
 */
package sdk.toutiao

import com.bytedance.ttgame.framework.module.spi.ModuleManager
import com.bytedance.ttgame.module.loccom.api.ILocationCommonService

/** Gives the location service registered in ModuleManager; DefaultStrategyHelper takes it lazily. */
object LocationServiceInitializer : () -> ILocationCommonService {
    override fun invoke(): ILocationCommonService =
        ModuleManager.getService(ILocationCommonService::class.java)!!
}
