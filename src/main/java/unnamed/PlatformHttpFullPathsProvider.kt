package unnamed

/**
 * Full URLs of the platform's HTTP calls (PlatformHttpService takes each call's URL from here):
 * login, registration, tokens, user and platform values.
 */
interface PlatformHttpFullPathsProvider {
    fun getPlatformValuesUrl(): String
    fun getLoginByPasswordUrl(): String
    fun getPlatformValuesFallbackUrl(): String
    fun getRegistrationByPasswordUrl(): String
    fun getSetSessionUrl(): String
    fun getTokenExchangeUrl(): String
    fun getRemindPasswordUrl(): String
    fun getUserValuesUrl(): String
    fun getUserValuesAltUrl(): String
    fun getDemoRefillUrl(): String
    fun getTokenRenewUrl(): String
    fun getUserValuesExtraUrl(): String
    fun getOnboardingStepUrl(): String
    fun getCabinetCodeInfoUrl(): String
    fun getPlatformValuesAppUrl(): String
    fun getLoginByOauthUrl(): String
    fun getHideDepositMotivationUrl(): String
    fun getRegistrationByOauthUrl(): String
    fun getLoginDuoAuthUrl(): String
}
