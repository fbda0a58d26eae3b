package unnamed

class ValidateInputUseCase(
    private val appDataRepository: AppDataRepository,
    private val tradingDefaultsProvider: TradingDefaultsProvider,
    private val accountModeSelectionUseCase: AccountModeSelectionUseCase,
) : ValidateInput {

    override suspend fun validateAmount(value: Double): Double {
        val balance = with(accountModeSelectionUseCase) {
            val amount = if (observeAccountMode().value == AccountMode.REAL) {
                appDataRepository.userState.value?.realBalance ?: 0.0
            } else {
                appDataRepository.userState.value?.demoBalance ?: 0.0
            }
            // Caps the request at the balance; missing user state counts as zero balance.
            return@with if (amount > value) value else amount
        }
        val minAmount = tradingDefaultsProvider.getMinBetLimit(null)
        val maxAmount = tradingDefaultsProvider.getMaxBetLimit(null)
        // Then bounds it to min..max, e.g. value 50, balance 30, min 1, max 100 gives 30; balance
        // 0 gives 1.
        return when {
            balance > maxAmount -> maxAmount
            balance < minAmount -> minAmount
            else -> balance
        }
    }

    override fun clampAmount(amount: Double): Double = amount.coerceIn(1.0, 999999999.0)

}

/** Checks a trade amount the user typed: against the balance of the account in use and the bet limits. */
interface ValidateInput {
    /** The amount capped at the balance, then bounded to the bet limits. */
    suspend fun validateAmount(value: Double): Double

    /** The amount bounded to what an amount field accepts. */
    fun clampAmount(amount: Double): Double
}
