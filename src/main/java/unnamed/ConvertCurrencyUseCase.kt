package unnamed

/**
 * Converts an amount of the user's currency for analytics; null when it cannot be converted.
 */
interface ConvertCurrencyUseCase {
    suspend fun convert(amount: Double?): Double?
}
