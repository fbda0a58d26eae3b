package unnamed

import kotlinx.coroutines.flow.FlowCollector

class LogoutCollector(
    private val activity: MainActivity
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        onLogoutEmit()
    }

    // Navigates to the auth screen and notifies the view model about the logout.
    private suspend fun onLogoutEmit() {
        activity.cicerone.router.navigateTo(activity.screensProvider.authScreen)
        activity.mainViewModel.onLogout()
    }
}
