package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

/**
 * The main activity's screen state: the screen now shown (from the view model's screen events)
 * and the waits for the first screen and for the finished setup.
 */
class MainScreenHelper {
    private val screen = MutableStateFlow<NavRoute?>(null)

    val currentScreen: StateFlow<NavRoute?>
        get() = screen

    fun onScreenShown(route: NavRoute) {
        screen.value = route
    }

    suspend fun awaitFirstScreen(viewModel: MainViewModel) {
        viewModel.isFirstScreenOpened.first { it }
    }

    suspend fun awaitMainScreen(viewModel: MainViewModel) {
        viewModel.isViewsReady.first { it }
    }
}
