package unnamed

/**
 * Класс проверяет несколько условий остановки событий
 * @param tradingDefaultsProvider провайдер настроек
 * @param accountModeSelectionUseCase use case для выбора типа счета
 * @param lossLimitUseCase use case для лимита убыточности
 * @param profitLimitUseCase use case для лимита максимальной прибыли
 */
internal class MultipleStopChecker(
    tradingDefaultsProvider: TradingDefaultsProvider,
    accountModeSelectionUseCase: AccountModeSelectionUseCase,
    lossLimitUseCase: LossLimitUseCase,
    profitLimitUseCase: ProfitLimitUseCase,
    lossLimitRemovedLocalExperiment: LossLimitRemovedExperiment
) : BetCheckFlow {

    /**
     * Checkers run in list order, and any() stops at the first that asks to stop, so a later
     * checker is not evaluated for that event.
     */
    private val stopCheckers: List<StopCheckerEntry> =
        buildList {
            // The loss limit checker is only in the list while this experiment is enabled; the max
            // profit checker is always present.
            if (lossLimitRemovedLocalExperiment.isEnabled()) {
                add(
                    LossLimitStopChecker(
                        tradingDefaultsProvider = tradingDefaultsProvider,
                        accountModeSelectionUseCase = accountModeSelectionUseCase,
                        lossLimitUseCase = lossLimitUseCase
                    )
                )
            }
            add(
                MaxProfitStopChecker(
                    tradingDefaultsProvider = tradingDefaultsProvider,
                    accountModeSelectionUseCase = accountModeSelectionUseCase,
                    profitLimitUseCase = profitLimitUseCase
                )
            )
        }

    /**
     * Установить колбеки для всех проверок остановки
     */
    override fun setCallbacks(
        isGeneratedCheck: suspend (BetCheckFlow) -> Unit,
        onGeneratedCheck: suspend (BetCheckFlow) -> Unit
    ) {
        // Each checker receives the same pair of callbacks, and calling this again replaces the
        // earlier ones.
        stopCheckers.forEach { stopChecker ->
            stopChecker.isGeneratedCheck = isGeneratedCheck
            stopChecker.onGeneratedCheck = onGeneratedCheck
        }
    }

    /**
     * Проверить, требует ли остановки хотя бы одна из проверок
     * @param event событие для проверки
     */
    override suspend fun checkShouldStop(event: StopCheckContext): Boolean =
        stopCheckers.any { stopChecker -> stopChecker.check(event) }
}
