package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * The robot's indicators with their params, in the order the indicator list shows them.
 */
interface IndicatorProvider {
    val fullList: Flow<List<IndicatorWithParams>>
}
