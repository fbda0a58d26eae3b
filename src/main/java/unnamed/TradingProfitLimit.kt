/*
 * Settings for a trading profit limit, disabled by default with zero values.
 */
package unnamed

data class TradingProfitLimit(
        val isEnable: Boolean = false,
        val headerTextResId: Int = 0,
        val currencyNumber: CurrencyNumber = CurrencyNumber(0),
        val iconResId: Int = 0
)
