package unnamed

import com.api.core.backend.repositories.app_data.models.CommonConfig

/**
 * Whether the config lets the app show crypto currencies and accounts. The server sets one flag per
 * store; this build is the Google Play one, so the Google flag decides.
 */
class CryptoEnablementProvider {
    fun isCryptoEnabled(config: CommonConfig): Boolean = config.isCryptoEnabledGoogle
}
