package unnamed

import com.api.core.backend.repositories.app_data.models.CommonConfig

/** The robot's trading options explained: the sheets of the strategy, the technical indicator and the limits' unlock. */
interface TradingOptionsItemsProvider {
    val strategyItems: BottomSheetData2
    val technicalIndicatorSection: BottomSheetData2
    val unlockLossLimitItems: BottomSheetData2
    val unlockProfitLimitItems: BottomSheetData2
}

/** The first deal's amount the config gives (its initBet). */
fun CommonConfig.initialAmount(): Int = initBet

/** The stop warning sheet's state under the name its collector takes it by. */
typealias StopConfirmState = StopWarningState
