package unnamed

import android.view.View

/** Opens the main activity's first screen once its views are ready. */
interface FirstScreenStarter {
    suspend fun start(viewModel: MainViewModel, callback: FirstScreenCallback)
}

/**
 * Opens the launch screen as the root of the stack after FIRST_FRAGMENT_DELAY, then tells the
 * view model and the activity.
 */
class FirstScreenStarterImpl(
    private val router: AppRouter,
    private val screensProvider: ScreensProvider,
) : FirstScreenStarter {

    override suspend fun start(viewModel: MainViewModel, callback: FirstScreenCallback) {
        openFirstFragmentSuspend()
        router.newRootScreen(screensProvider.launchApp())
        viewModel.onFirstScreenOpened()
        callback()
    }

    companion object {
        /** Lets the splash screen hand over its first frame before the launch screen is built. */
        const val FIRST_FRAGMENT_DELAY = 100L
    }
}

/** Run once the first screen is open: lifts the overlay that blocks touches during start-up. */
class FirstScreenCallback(private val host: HostFragment) : () -> Unit {
    override fun invoke() {
        host.binding.root.findViewById<View>(R.id.lock_click_view)?.visibility = View.GONE
    }
}
