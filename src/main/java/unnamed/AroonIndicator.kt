package unnamed

class AroonIndicator(
    requestCandlesHistoryUseCase: RequestCandlesHistoryUseCase,
    getPlatformTimeUseCase: GetPlatformTimeUseCase,
    randomDirectionCalculator: RandomDirectionCalculator,
    private val core: TradingCore,
    tradingAssetsProvider: TradingAssetsProvider,
    subscribeToValueUpdatesUseCase: SubscribeToValueUpdatesUseCase,
    aroonIndicatorParamsProvider: AroonIndicatorParamsProvider,
    appDataRepository: AppDataRepository,
) : AbstractLocalDirectionCalculator(
    requestCandlesHistoryUseCase = requestCandlesHistoryUseCase,
    getPlatformTimeUseCase = getPlatformTimeUseCase,
    randomDirectionCalculator = randomDirectionCalculator,
    tradingAssetsProvider = tradingAssetsProvider,
    subscribeToValueUpdatesUseCase = subscribeToValueUpdatesUseCase,
    paramsProvider = aroonIndicatorParamsProvider,
    appDataRepository = appDataRepository,
) {
    override val name: String = "aroon"

    override val indicator: DirectionInfo =
        DirectionInfo(
            type = DirectionType.Technical,
            title = LocalizedStrings.aroon_not_localized
        )
    /**
     * Returns CALL_UP when up is above 50 and down is below 50, and PUT_DOWN in the mirror case.
     * Any other case, including either value being exactly 50, falls back to a random direction.
     */
    override fun calculateWithHistory(
        result: AroonResult,
        indicatorParams: AroonIndicatorParams.AroonParams,
        listener: CalcListener
    ): TradeDirection {
        // Only the latest value of each series decides the direction.
        val upValue = result.aroonUp.lastValue()
        val downValue = result.aroonDown.lastValue()
        log("upValue -> $upValue, downValue -> $downValue")
        return when {
            upValue > 50.0 && downValue < 50.0 -> {
                logDefinedDirection(TradeDirection.CALL_UP, indicatorParams)
            }

            downValue > 50.0 && upValue < 50.0 -> {
                logDefinedDirection(TradeDirection.PUT_DOWN, indicatorParams)
            }

            else -> {
                getRandomDirection(listener)
            }
        }

    }

    override suspend fun computeAroon(
        inHigh: List<Float>,
        inLow: List<Float>,
        indicatorCalc: AroonIndicatorParams.AroonParams,
        result: AroonResult
    ): CciResultCode = with(core) {
        // Covers the whole input. For example, 30 candles give the range 0..29, and an empty list
        // gives endIdx -1.
        val endIdx = inHigh.size - 1
        // Outputs are passed down first, then up.
        aroon(
            0,
            endIdx,
            inHigh.toFloatArray(),
            inHigh.toFloatArray(),
            indicatorCalc.period,
            outBegIdx,
            outLength,
            result.aroonDown,
            result.aroonUp
        )
    }
}
