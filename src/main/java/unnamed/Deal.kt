package unnamed

/**
 * One robot deal: open and close times in milliseconds, the stake with its currency sign, the
 * direction, the session (the first bet id of the session) and the prices. Profit and the open and
 * close prices are filled in when the deal closes.
 */
data class Deal(
    val openTime: Long,
    val closeTime: Long,
    val amount: Int,
    val currencySign: String,
    val direction: BetParams.Direction,
    val sessionId: String,
    val price: Double,
    var profit: Double = 0.0,
    var openPrice: Double = Double.NaN,
    var closePrice: Double = Double.NaN
)
