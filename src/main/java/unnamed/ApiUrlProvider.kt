/*
 * Builds the backend endpoint URLs from two domains read from AppDataRepository. Token exchange
 * and token renew go to the "gw." host, and every other getter goes to the "api." host. Each base
 * URL is resolved once, on first use, and then cached for the life of the instance, so a later
 * change to the stored domain is not picked up. Several getters return the same path: three give
 * the platform values URL and three give the user values URL.
 */
package unnamed

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

public class ApiUrlProvider(
    private val appDataRepository: AppDataRepository
) : PlatformHttpFullPathsProvider {

    val apiBaseUrl: String by lazy {
        BackendSetting.url("https://api." + runBlocking { appDataRepository.apiHttpDomain.first() })
    }
    /**
     * This is resolved separately from apiBaseUrl, so only the two token getters trigger a read of
     * the gateway domain.
     */
    private val gatewayBaseUrl: String by lazy {
        BackendSetting.url("https://gw." + runBlocking { appDataRepository.gwHttpDomain.first() })
    }

    override fun getPlatformValuesUrl(): String = "$apiBaseUrl/v5/platform/values"
    override fun getLoginByPasswordUrl(): String =
        "$apiBaseUrl/v2/user/login-by-password"

    override fun getPlatformValuesFallbackUrl(): String = "$apiBaseUrl/v5/platform/values"
    override fun getRegistrationByPasswordUrl(): String =
        "$apiBaseUrl/v2/user/registration-by-password"

    override fun getSetSessionUrl(): String = "$apiBaseUrl/v3/user/set-session"
    override fun getTokenExchangeUrl(): String =
        "$gatewayBaseUrl/api/token/exchange/app/v1"

    override fun getRemindPasswordUrl(): String = "$apiBaseUrl/v1/user/remind-password"
    override fun getUserValuesUrl(): String = "$apiBaseUrl/v1/user/values"
    override fun getUserValuesAltUrl(): String = "$apiBaseUrl/v1/user/values"
    override fun getDemoRefillUrl(): String = "$apiBaseUrl/v3/user/demo-refill"
    override fun getTokenRenewUrl(): String = "$gatewayBaseUrl/api/token/renew/app/v1"
    override fun getUserValuesExtraUrl(): String = "$apiBaseUrl/v1/user/values"
    override fun getOnboardingStepUrl(): String = "$apiBaseUrl/v2/onboarding/step"
    override fun getCabinetCodeInfoUrl(): String = "$apiBaseUrl/v6/cabinet/code-info"
    override fun getPlatformValuesAppUrl(): String = "$apiBaseUrl/v5/platform/values"
    override fun getLoginByOauthUrl(): String = "$apiBaseUrl/v2/user/login-by-oauth"
    override fun getHideDepositMotivationUrl(): String =
        "$apiBaseUrl/v2/deposit-motivation/hide"

    override fun getRegistrationByOauthUrl(): String =
        "$apiBaseUrl/v2/user/registration-by-oauth"

    override fun getLoginDuoAuthUrl(): String = "$apiBaseUrl/v2/user/login-duo-auth"
}
