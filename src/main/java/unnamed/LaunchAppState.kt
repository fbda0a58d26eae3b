package unnamed

/**
 * What the launch screen shows while the app starts (observeLaunchAppState): its progress bar,
 * its content, the incorrect-deep-link notice and the force-update notice, each shown or hidden.
 */
enum class LaunchAppState {
    SHOW_PROGRESS_BAR,
    HIDE_PROGRESS_BAR,
    SHOW_SCREEN,
    HIDE_SCREEN,
    SHOW_INCORRECT_DEEP_LINK,
    HIDE_INCORRECT_DEEP_LINK,
    SHOW_FORCE_UPDATE,
    HIDE_FORCE_UPDATE,
}

/** A launch screen's host: the controller that shows and hides the launch screen's parts. */
interface Host {
    val screenController: LaunchScreenController
}

/** Shows and hides the launch screen's parts, one call a LaunchAppState. */
interface LaunchScreenController {
    fun showProgressBar()
    fun hideProgressBar()
    fun showScreen()
    fun hideScreen()
    fun showIncorrectDeepLink()
    fun hideIncorrectDeepLink()
    fun showForceUpdate()
    fun hideForceUpdate()
}
