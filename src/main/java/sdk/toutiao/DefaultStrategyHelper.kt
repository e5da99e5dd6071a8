/*
 * Supplies fallback window-type and age-limit values keyed by country. Two static maps are filled
 * once in the companion's init block. Each public method resolves the country from the location
 * service, falling back to the device locale when that gives null or empty, and looks it up,
 * returning a default on a miss. The two methods resolve the country independently, so each call
 * queries the location service again.
 */
package sdk.toutiao

import com.bytedance.ttgame.module.loccom.api.ILocationCommonService
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData
import timber.log.Timber
import java.util.Locale

class DefaultStrategyHelper {

    /**
     * All state is static and shared by every caller. The maps are written only in init, so reads
     * afterwards see a fixed table.
     */
    companion object {
        private const val TAG = "DefaultStrategyHelper"
        private const val DEFAULT_AGE_LIMIT = 13
        /**
         * The service is built on the first getLocationService call, not at class load, and
         * Kotlin's default lazy is synchronized.
         */
        private val locationServiceLazy = lazy(LocationServiceInitializer)
        /**
         * Maps a country code to a WindowType code. Keys are upper-case two-letter codes, and
         * lookup is case-sensitive.
         */
        private val windowTypeByCountry: MutableMap<String, Int> = hashMapOf()
        private val ageLimitByCountry: MutableMap<String, Int> = hashMapOf()

        /**
         * No country appears in two lists for the same map, so the order of the puts does not
         * change the result.
         */
        init {
            windowTypeByCountry.put("US", AgeGateWithUIManager.WindowType.TYPE_DATE_SELECT)

            val operationConfirmCountry = listOf(
                "KR", "RU", "AT",  "BE", "BG", "CY", "HR", "CZ", "DK", "EE",
                "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT",
                "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "GB", "CH", "ID",
                "TH", "IL", "VN"
            )

            operationConfirmCountry.forEach {
                windowTypeByCountry[it] = AgeGateWithUIManager.WindowType.TYPE_AGE_CONFIRM
            }

            val operationYearSelect = listOf("BR", "CO")

            operationYearSelect.forEach {
                windowTypeByCountry[it] = AgeGateWithUIManager.WindowType.TYPE_YEAR_SELECT
            }

            //下面开始初始化年龄限制
            ageLimitByCountry.put("TH", 11)

            val operation13AgeLimitCountry = listOf(
                "AT",  "BE", "BG", "CY", "HR", "CZ", "DK", "EE", "FI", "FR",
                "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL",
                "PL", "PT", "RO", "SK", "SI", "ES", "SE", "GB", "CH", "US"
            )

            operation13AgeLimitCountry.forEach {
                ageLimitByCountry[it] = 13
            }

            val operation14AgeLimitCountry = listOf("KR", "RU")

            operation14AgeLimitCountry.forEach {
                ageLimitByCountry[it] = 14
            }

            ageLimitByCountry.put("VN", 16)
            ageLimitByCountry.put("ID", 18)
            ageLimitByCountry.put("IL", 18)
            ageLimitByCountry.put("BR", 18)
            ageLimitByCountry.put("CO", 18)
        }

        fun windowTypeDefaultStrategy(): Int  {
            val locationService = getLocationService()
            val location = locationService.getLocationInfo(SdkCoreData.getInstance().appContext)
            var countryCode = location?.countryCode
            // A null location or an empty code falls back to the default locale's country, which
            // may itself miss the map.
            if (countryCode.isNullOrEmpty()) {
                countryCode = Locale.getDefault().country
            }

            // For example, US gives 1 (date picker), FR gives 2 and BR gives 3. A code not in the
            // map gives 5, which ageGateWithUI passes without any dialog.
            var result: Int = windowTypeByCountry[countryCode] ?: run {
                //未命中本地策略，返回默认值，即不勾选
                Timber.tag(TAG).d("windowTypeDefaultStrategy -> not hit local strategy, return default value : TYPE_CHECK_BOX_DEFAULT_NOT_SELECTED")
                AgeGateWithUIManager.WindowType.TYPE_CHECK_BOX_DEFAULT_NOT_SELECTED
            }

            Timber.tag(TAG)
                .d("windowTypeDefaultStrategy -> location:${location}, countryCode:${countryCode}, return value:${result}")
            return result
        }

        /**
         * Repeats the country resolution of windowTypeDefaultStrategy rather than sharing it, so
         * the two answers come from separate location lookups.
         */
        fun ageLimitDefaultStrategy(): Int  {
            val locationService = getLocationService()
            val location = locationService.getLocationInfo(SdkCoreData.getInstance().appContext)
            var countryCode = location?.countryCode
            if (countryCode.isNullOrEmpty()) {
                countryCode = Locale.getDefault().country
            }

            // For example, TH gives 11, KR 14, VN 16, BR 18 and US 13; any other code gives
            // DEFAULT_AGE_LIMIT, which is 13.
            var result: Int = ageLimitByCountry[countryCode] ?: run {
                //未命中本地策略，返回默认值
                Timber.tag(TAG).d("ageLimitDefaultStrategy -> not hit local strategy, return default value : ${DEFAULT_AGE_LIMIT}")
                DEFAULT_AGE_LIMIT
            }

            Timber.tag(TAG)
                .d("ageLimitDefaultStrategy -> location:${location}, countryCode:${countryCode}, return value:${result}")
            return result
        }

        private fun getLocationService(): ILocationCommonService {
            return locationServiceLazy.value
        }
    }
}
