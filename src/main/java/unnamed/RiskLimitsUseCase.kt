/*
 * Turns typed text into whole-number loss and profit limits and hands them to the demo or real
 * limit use case, chosen by the account mode at the moment of the call. Input that fails to parse
 * becomes zero before validation, and the validated value is floored to a Long. Only the loss
 * limit is capped, using the balance that balanceFlow picks for the same mode. An analytics event
 * is sent only when the experiment is enabled and the caller asks for it.
 */
package unnamed

import com.api.feature.analytics.reporters.ReporterApi
import kotlin.math.floor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class RiskLimitsUseCase(
    private val reporter: ReporterApi,
    private val appDataRepository: AppDataRepository,
    private val tradingAnalyticsEventsLocalExperiment: TradingAnalyticsEventsLocalExperiment,
    private val validateInputUseCaseApi: ValidateInputUseCaseApi,
    private val accountModeSelectionUseCase: AccountModeSelectionUseCase,
    private val profitLimitUseCase: ProfitLimitUseCase,
    private val lossLimitUseCaseApi: LossLimitUseCase,
) : RiskManagementChangeUseCaseApi {

    fun balanceFlow(): Flow<Double> {
        // The mode is read once, when the flow is built, so a later mode switch does not change
        // which balance it emits; null user states are skipped, so first() suspends until one
        // arrives.
        val balance = when (accountModeSelectionUseCase.accountModeFlow().value) {
            AccountMode.DEMO -> appDataRepository.userState.filterNotNull().map { it.demoBalance }

            else -> appDataRepository.userState.filterNotNull().map { it.realBalance }
        }
        return balance
    }

    override suspend fun checkLossLimit(inputValue: String, shouldReport: Boolean) {
        val amount = floor(validateInputUseCaseApi.validate(CommonUtils.parseDoubleOrZero(inputValue))).toLong()
        // The loss limit may not exceed the current balance.
        val validatedAmount = when {
            // Each first() builds a fresh flow and waits for a balance; for example, input "150.9"
            // with balance 100.0 gives amount 150, which is above 100, so the limit becomes 100.
            amount > balanceFlow().first() -> balanceFlow().first().toLong()
            else -> amount
        }
        when (accountModeSelectionUseCase.accountModeFlow().value) {
            AccountMode.DEMO -> lossLimitUseCaseApi.checkDemo { validatedAmount }
            AccountMode.REAL -> lossLimitUseCaseApi.checkReal { validatedAmount }
        }
        // The reported amount is the capped value, not the raw input.
        if (tradingAnalyticsEventsLocalExperiment.enabled && shouldReport) {
            reporter.sendAwait(
                RegistrationEventType.LOSS_LIMIT,
                LossLimitEvent(validatedAmount)
            )
        }
    }

    override suspend fun checkProfitLimit(inputValue: String) {
        // No balance cap is applied here, unlike checkLossLimit.
        val amount = floor(validateInputUseCaseApi.validate(CommonUtils.parseDoubleOrZero(inputValue))).toLong()
        when (accountModeSelectionUseCase.accountModeFlow().value) {
            AccountMode.DEMO -> profitLimitUseCase.checkDemo { amount }
            AccountMode.REAL -> profitLimitUseCase.checkReal { amount }
        }
    }
}
