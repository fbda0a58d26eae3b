/*
 * Base data source that answers connectivity checks itself and forwards timestamp, VPN, config and
 * localized-country calls to ourSideHttpService. Every SafeRequestsApi member it does not override
 * is delegated to safeRequestsApi. All overrides here are final, so subclasses can add members but
 * cannot change these. Only getConfig goes through tryOrNull, and the other network calls let
 * exceptions reach the caller.
 */
package unnamed

import android.net.NetworkCapabilities
import android.os.Build
import com.api.core.backend.domain.models.requestModels.ConfigRequest
import com.api.core.backend.domain.models.responseModels.ConfigResponse
import com.api.core.backend.domain.models.responseModels.CountriesLocalizedResponse
import com.api.core.backend.domain.models.responseModels.GetVPNResponse
import com.api.core.backend.domain.models.responseModels.TimestampResponse
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultOk

internal abstract class SafeApiWrapper(
    val ourSideHttpService: UserApi,
    val connectionStatusProvider: ConnectionStatusProvider,
    val safeRequestsApi: SafeRequestsApi,
) : AppDataSource,
    SafeRequestsApi by safeRequestsApi {

    /**
     * Always returns ResultOk, so no connectivity failure becomes an error result. From API 26 the
     * current value of hasInternetFlow is used. Below that the active network's capabilities are
     * checked, and on Samsung devices a VPN transport also counts as connected.
     */
    final override fun checkInternetConnection(): CommonResult<Boolean> {
        val ch = connectionStatusProvider
        return ResultOk(
            when {
                Build.VERSION.SDK_INT >= 26 -> ch.hasInternetFlow.value
                else -> ch.connectivityManager.let {
                    val cap = it.getNetworkCapabilities(it.activeNetwork)
                    if ("samsung".equals(Build.MANUFACTURER, true)) {
                        cap?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true || cap?.hasTransport(
                            NetworkCapabilities.TRANSPORT_VPN
                        ) == true
                    } else {
                        cap?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
                    }
                }
            }
        )
    }

    final override suspend fun getTimestamp(): TimestampResponse = ourSideHttpService.getTimestamp()
    final override suspend fun getVpn(): GetVPNResponse = ourSideHttpService.getVpn()

    final override suspend fun getConfig(request: ConfigRequest): CommonResult<ConfigResponse> =
        tryOrNull {
            ourSideHttpService.getConfig(request)
        }

    final override suspend fun getCountriesLocalized(languageCode: String): CountriesLocalizedResponse =
        ourSideHttpService.getLocalizedCountries(languageCode)
}
