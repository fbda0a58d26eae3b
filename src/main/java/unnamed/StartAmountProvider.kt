package unnamed

/**
 * The stake a robot session starts with on each account, and the number of steps its strategy
 * works over.
 */
interface StartAmountProvider {
    val accountRepository: AccountModeSelectionUseCase

    suspend fun getAmount(mode: AccountMode): Double

    suspend fun getDuration(): Long
}
