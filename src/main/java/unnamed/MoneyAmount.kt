package unnamed

/**
 * An amount of money and the currency code it is in ("USD", or "DEMO" for the demo account), as
 * the robot's cards and limits show it.
 */
data class MoneyAmount(
    val amount: Number = 0,
    val currency: String = "",
) {
    /** This amount with another value and currency. */
    fun of(amount: Number, currency: String) = copy(amount = amount, currency = currency)
}

/** The amount with its currency, under the name the robot's limits take it by. */
typealias CurrencyNumber = MoneyAmount

/** The amount with its currency, under the name the account cards take it by. */
typealias CurrencyAmount = MoneyAmount
