package unnamed

import kotlinx.coroutines.flow.Flow

/** The screen on top of the main activity's stack, emitted on each change. */
interface NavigationStateFlow : Flow<NavRoute>
