package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * What the robot screen may show: loading until the app data is loaded, no data while no user is
 * known, then access. The screen's visibility controller follows [state].
 */
class RobotAccessStateProvider(private val appData: AppDataRepository) {
    enum class State { HasAccess, NoAccess, NotAuthorized, IndicatorLoading, NoData }

    fun state(): Flow<State> = combine(appData.isDataLoaded, appData.userState) { loaded, user ->
        when {
            !loaded -> State.IndicatorLoading
            user == null -> State.NoData
            else -> State.HasAccess
        }
    }.distinctUntilChanged()
}
