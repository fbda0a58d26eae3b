package unnamed

/** The amount with its currency code, under the name CurrencyAmountFormatter takes it by. */
typealias CurrencyInfo = MoneyAmount
