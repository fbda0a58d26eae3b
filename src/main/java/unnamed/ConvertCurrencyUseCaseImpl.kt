package unnamed

/**
 * Converts an amount of the user's currency into dollars by the backend's rates (`/v3/rates`,
 * units of each currency per dollar), asked for on each conversion. Null for a null amount, a
 * failed request or a currency without a rate.
 */
class ConvertCurrencyUseCaseImpl(
    private val appData: AppDataRepository,
    private val userApi: UserApi,
) : ConvertCurrencyUseCase {

    override suspend fun convert(amount: Double?): Double? {
        amount ?: return null
        val rates = runCatching { userApi.getCurrencyRates().toCommonCurrencyRates() }.getOrNull() ?: return null
        val rate = rates.getRate(appData.currencyState.value)?.takeIf { it > 0.0 } ?: return null
        return amount / rate
    }
}
