/*
 * Keeps an amount text in step with the account mode and with the stored demo and real amounts.
 * amountText combines a replaying trigger flow with the account mode flow and reads the start
 * amount for the current mode. combine emits nothing until both sources have emitted, so
 * emitInitialAmount must run once before any text appears. onAmountChanged floors the validated
 * input, stores it for the active mode, and fires the trigger again when the typed value was
 * larger than what was stored.
 */
package unnamed

import kotlin.math.floor
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.shareIn

class AmountValueUseCaseBase(
    private val currentStartAmountProvider: StartAmountProvider,
    private val validateInputUseCaseApi: ValidateInputUseCase,
    private val accountModeSelectionUseCase: AccountModeSelectionUseCase,
    private val realAmountUseCase: TradingOptionsRealAmountKey,
    private val demoAmountUseCase: DemoAmountPreference
) : AmountValueUseCase {
    /**
     * The replay slot keeps the latest trigger, so after the first emit every later account mode
     * change still produces a fresh text.
     */
    private val amountEvents = MutableSharedFlow<Unit>(replay = 1)

    override val amountText: SharedFlow<String> = combine(
        amountEvents, accountModeSelectionUseCase.accountModeFlow()
    ) { _, accountMode ->
        currentStartAmountProvider.getAmount(accountMode).toLong().toString()
    }.shareIn(GlobalScope, SharingStarted.Eagerly)

    override suspend fun onAmountChanged(amount: String) {
        // For example, "12.7" floors to 12.0 and is stored as 12.
        val amountValue = formatAmount(amount).toLong()
        when (accountModeSelectionUseCase.accountModeFlow().value) {
            AccountMode.DEMO -> demoAmountUseCase.fetchFresh { amountValue }
            AccountMode.REAL -> realAmountUseCase.fetchFresh { amountValue }
        }

        // The entered amount was cut down by validation, so the text is emitted again
        if ((amount.toDoubleOrNull() ?: 0.0) > amountValue) {
            emitInitialAmount()
        }
    }

    /**
     * Flooring happens after validation, so a validated 9.99 becomes 9.0.
     */
    suspend fun formatAmount(amount: String): Double =
        floor(validateInputUseCaseApi.validate(CommonUtils.parseDoubleOrZero(amount)))

    override suspend fun emitInitialAmount() {
        amountEvents.emit(Unit)
    }
}
