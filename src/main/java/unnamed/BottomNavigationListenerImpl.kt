/*
 * Connects a bottom navigation bar to the router in both directions. Each tap on a tab sends an
 * analytics event and replaces the current screen. Each new navigation state marks the matching
 * tab as checked. startListening must run first: it may hide the platform tab, then installs the
 * tap listener, and then collects navigation states until the flow ends. The tap handler and
 * syncSelectedTab share selectedState, the most recent route read from the flow. The tap handler
 * uses it to ignore taps on the tab that is already showing.
 */
package unnamed

import androidx.core.view.iterator
import com.api.feature.analytics.reporters.ReporterApi
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class BottomNavigationListenerImpl(
    private val router: Router,
    private val screensProvider: ScreensProvider,
    val bottomNavigationView: BottomNavigationView,
    navigationStateFlow: NavigationStateFlow,
    private val reporter: ReporterApi,
    shouldSendAccountTransitionEvent: ShouldSendAccountTransitionEvent,
    private val isShowUseCaseApi: IsShowUseCase,
) {

    /**
     * Stored with the wider Flow<NavRoute> type, so only flow operators are used on it.
     */
    private val navigationStateFlow: Flow<NavRoute> = navigationStateFlow

    /**
     * Read on every tab tap and never cached here. Its value chooses between the generic
     * bottom-bar event and the account-screen event.
     */
    private val shouldSendAccountTransitionEvent: LazyValue<Boolean,> = shouldSendAccountTransitionEvent

    /**
     * Null until the first sync. While it is null, no tab counts as already selected, so the first
     * tap on any tab navigates.
     */
    private var selectedState: NavRoute? = null

    /**
     * Reads one value from the show flag. When that value is false, the platform menu item is
     * hidden and the robot tab is selected. This runs before the tap listener is installed, so
     * changing selectedItemId here does not navigate or send an event.
     */
    private suspend fun hidePlatformIfRequired() {
        val shouldShow = isShowUseCaseApi.isShow().first()
        if (!shouldShow) {
            bottomNavigationView.menu.findItem(R.id.main_platform_fragment).isVisible = false
            bottomNavigationView.selectedItemId = R.id.main_robot_fragment
        }
    }

    /**
     * Suspends for as long as navigationStateFlow keeps emitting, so callers should launch it in a
     * scope tied to the view's lifetime.
     */
    suspend fun startListening() {
        hidePlatformIfRequired()
        bottomNavigationView.setOnItemSelectedListener { item ->
            BottomTab.entries
                .firstOrNull { it.id == item.itemId }?.let {
                    when (it) {
                        BottomTab.Platform -> {
                            // The platform tab counts as already open on either of its routes.
                            // Returning false leaves the tapped item unselected, and it sends no
                            // event and does no navigation.
                            if (selectedState == screensProvider.platform() || selectedState == screensProvider.platformFallbackRoute()) {
                                return@setOnItemSelectedListener false
                            }
                            if (!shouldSendAccountTransitionEvent.value()) {
                                reporter.sendEvent(bottomBarTransitionEvent(BottomTab.Platform.name))
                            } else {
                                reporter.sendEvent(accountEvent(AccountPressedButtons.platform, AccountScreens.mainScreen))
                            }
                            // The screen is replaced rather than pushed, so switching tabs does
                            // not grow the back stack.
                            router.replaceScreen(screensProvider.platform())
                            true
                        }

                        BottomTab.Robot -> {
                            if (selectedState == screensProvider.robot()) {
                                return@setOnItemSelectedListener false
                            }
                            if (!shouldSendAccountTransitionEvent.value()) {
                                reporter.sendEvent(bottomBarTransitionEvent(BottomTab.Robot.name))
                            } else {
                                reporter.sendEvent(accountEvent(AccountPressedButtons.robot, AccountScreens.mainScreen))
                            }
                            router.replaceScreen(screensProvider.robot())
                            true
                        }

                        BottomTab.Account -> {
                            if (selectedState == screensProvider.account()) {
                                return@setOnItemSelectedListener false
                            }
                            if (!shouldSendAccountTransitionEvent.value()) {
                                reporter.sendEvent(bottomBarTransitionEvent(BottomTab.Account.name))
                            } else {
                                reporter.sendEvent(accountEvent(AccountPressedButtons.account, AccountScreens.mainScreen))
                            }
                            router.replaceScreen(screensProvider.account())
                            true
                        }

                        BottomTab.Support -> {
                            if (selectedState == screensProvider.support()) {
                                return@setOnItemSelectedListener false
                            }
                            if (!shouldSendAccountTransitionEvent.value()) {
                                reporter.sendEvent(bottomBarTransitionEvent(BottomTab.Support.name))
                            } else {
                                reporter.sendEvent(accountEvent(AccountPressedButtons.supportAndLegal, AccountScreens.mainScreen))
                            }
                            router.replaceScreen(screensProvider.support())
                            true
                        }
                    }
                } ?: false
        }
        // Each emission only triggers a re-read. The emitted value itself is ignored, and
        // syncSelectedTab fetches the state again with first().
        navigationStateFlow.collect {
            syncSelectedTab()
        }
    }

    suspend fun syncSelectedTab() {
        val currentState = navigationStateFlow.first()
        selectedState = currentState
        // A disabled route still updates selectedState, but the checked tab is left as it was.
        if (currentState.isEnable == false) return

        // The when has no else branch, so a route matching none of these leaves every check
        // untouched. The fallback platform route checks the Platform tab too.
        when (currentState) {
            screensProvider.platform() -> selectTab(BottomTab.Platform)
            screensProvider.robot() -> selectTab(BottomTab.Robot)
            screensProvider.account() -> selectTab(BottomTab.Account)
            screensProvider.support() -> selectTab(BottomTab.Support)
            screensProvider.platformFallbackRoute() -> selectTab(BottomTab.Platform)
        }
    }

    /**
     * All items are unchecked first, so exactly one tab ends up checked.
     */
    private fun selectTab(tab: BottomTab) {
        bottomNavigationView.menu.iterator().forEach {
            it.isChecked = false
        }

        bottomNavigationView.menu.findItem(tab.id).isChecked = true
    }
}
