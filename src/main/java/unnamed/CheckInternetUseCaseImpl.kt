package unnamed

import android.net.NetworkCapabilities

/**
 * [CheckInternetUseCase] over the device's connectivity: online when the default network last
 * reported by [ConnectionStatusProvider] has the internet, or when the active network has the
 * internet capability (below API 26, or before the first network callback).
 */
class CheckInternetUseCaseImpl(
    private val connectionStatusProvider: ConnectionStatusProvider
) : CheckInternetUseCase {

    override suspend fun invoke(): InternetCheckResult {
        val manager = connectionStatusProvider.connectivityManager
        val online = connectionStatusProvider.hasInternetFlow.value ||
            manager.getNetworkCapabilities(manager.activeNetwork)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        return if (online) InternetCheckResult.Success else InternetCheckResult.Failure
    }
}
