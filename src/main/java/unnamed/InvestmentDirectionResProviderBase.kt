/*
 * Maps the robot's trade direction, search state and progress into one drawable id, recomputed
 * whenever any of the three flows emits.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class InvestmentDirectionResProviderBase(
        robotTrading: RobotTrading,
        progressDataProviderBase: ProgressDataProviderBase
) : DirectionResProvider {

    override val directionResId: Flow<Int> = combine(
            robotTrading.directionState,
            robotTrading.searchFlow,
            progressDataProviderBase.progressFlow()
    ) { direction, search, progress ->
        if (search || progress.isFinished) {
            DrawableIds.ic_search
        } else {
            when (direction) {
                TradeDirection.CALL_UP -> DrawableIds.ic_arrow_up
                else -> DrawableIds.ic_arrow_down
            }
        }
    }.distinctUntilChanged()
}
