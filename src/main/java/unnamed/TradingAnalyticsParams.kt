package unnamed

/**
 * Analytics parameters of a reached loss or win limit: balances before and after the session in
 * the account currency and converted, the account ("Demo" or "Real"), the currency sign and the
 * session profit as texts.
 */
data class LimitReachedParams(
    val balance: Double?,
    val convertedBalance: Double?,
    val startBalance: Double?,
    val convertedStartBalance: Double?,
    val accountType: String,
    val currencySign: String,
    val profit: String,
    val convertedProfit: String
) : EventPayload()

/**
 * The same limit parameters for Mixpanel, with the profit as numbers.
 */
data class LimitReachedMixpanelParams(
    val balance: Double?,
    val convertedBalance: Double?,
    val startBalance: Double?,
    val convertedStartBalance: Double?,
    val accountType: String,
    val currencySign: String,
    val profit: Double,
    val convertedProfit: Double
) : EventPayload()

/**
 * Analytics parameters of a trading error: where it came from, whether the app was in the
 * background, the error title and message and optional code and details.
 */
data class TradingErrorParams(
    val source: Int,
    val isBackground: Boolean,
    val title: String,
    val message: String,
    val code: Int?,
    val details: String?
) : EventPayload()
