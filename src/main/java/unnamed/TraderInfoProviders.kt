package unnamed

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * What the chart reads from the trader: game mode while the robot trades, filling mode while an
 * opened bet's timer runs (also after the robot has stopped).
 */
class TraderInfoProviders(trader: Trader<*>) {
    val gameMode: StateFlow<Boolean> = trader.isTrading

    val fillingMode: StateFlow<Boolean> = trader.timer
        .map { it > 0 }
        .stateIn(AppScope, SharingStarted.Eagerly, false)
}
