package unnamed

/**
 * The main activity's back press when no screen has set its own: the router goes back one
 * screen, and the activity finishes from its root screen.
 */
class MainBackPressedHandler(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.cicerone.router.exit()
    }
}
