package unnamed

/**
 * Read once, on the first tab tap: whether tab taps are reported as transitions from the account
 * screen, which is so when the bar has a visible Account tab.
 */
class TabsInitializer(private val activity: MainActivity) : () -> Boolean {
    override fun invoke(): Boolean =
        activity.binding.bottomNavigation.menu.findItem(R.id.main_account_fragment)?.isVisible == true
}
