package unnamed

/**
 * A set-robot-params dialog's base, as its params coroutine (RobotParamsDialogCoroutine.kt) reads
 * it: the robot it refreshes while it runs, and how the chosen indicator, asset and indicator
 * params are applied.
 */
abstract class SetRobotParametersDialogProviderBase {
    abstract val robotTrading: RobotTrading

    abstract suspend fun applyIndicatorSelection(indicator: IndicatorWithParams?, asset: TradingAsset?, params: IndicatorParam)
}
