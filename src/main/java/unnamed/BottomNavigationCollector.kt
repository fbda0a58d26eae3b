package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/** The bottom bar's listener under the name MainActivity takes it by. */
typealias BottomNavigationListener = BottomNavigationListenerImpl

/** For the activity's life: starts the bottom bar's listener once a screen shows (BottomNavigationCoroutine). */
class BottomNavigationCollector(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.BottomNavigationCoroutine()
    }
}

/** Returns once the navigator shows a screen, so the bar never follows an empty navigation. */
suspend fun MainActivity.awaitFlowChangeUntilNonEmpty() {
    animatedAppNavigator.currentScreenFlow().first()
}
