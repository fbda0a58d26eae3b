package unnamed

/** What the paywall screen hands back to the app; the pages view model holds it. */
interface PaywallCallbacks {
    /** The close icon was tapped. */
    fun onClose()
}
