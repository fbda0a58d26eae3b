/*
 * Reports whether the current user's id is in the stored set of demo-trading ids, re-emitting
 * whenever the user or the set changes.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

internal class DemoTradingStatusValue(
    appData: AppDataRepository,
    startedDemoTradingIdsUseCase: StringSetPreference2
) : StatusValue {
    override val key = StatusKey.DID_USER_START_DEMO_TRADING_KEY
    private val startedDemoTradingIds = startedDemoTradingIdsUseCase.flow
    private val valueFlow = combine(appData.userState, startedDemoTradingIds) { user, demoTradingIds ->
        val userId = user?.id?.toString()
        // No user gives false; ids are compared as strings.
        userId != null && demoTradingIds.contains(userId)
    }

    override val startedFlow: Flow<Boolean>
        get() = valueFlow
}
