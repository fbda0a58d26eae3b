package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/**
 * The screens the bottom navigation follows: the screen the navigator shows, while it is the root
 * of the stack (screenStack empty). Screens opened over a tab leave the tab as it is.
 */
class MainNavigationCallback(
    private val screenStack: List<String>,
    private val activity: MainActivity,
) {
    fun routes(): Flow<NavRoute> =
        activity.animatedAppNavigator.currentScreenFlow().filter { screenStack.isEmpty() }
}
