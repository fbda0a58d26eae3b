package unnamed

/**
 * The deposit amounts the deposit page offers, per currency: the recommended ones and the
 * defaults (DepositValuesProvider).
 */
interface DepositValues {
    fun setRecommendedDeposits(deposits: Map<String, Int>)

    /** The recommended deposit in [currencyCode], or in the user's own currency when null. */
    suspend fun getRecommendedDeposit(currencyCode: String?): Int

    fun setDefaultDeposits(deposits: Map<String, Int>)

    /** The recommended deposit in the user's currency, with its sign. */
    suspend fun getRecommendedDepositWithSign(): String
}

/** A formatted amount as the app shows it: the number format's no-break spaces as plain ones. */
fun toDisplayAmount(text: String): String = text.replace('\u00a0', ' ')
