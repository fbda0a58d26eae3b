/*
 * Deeplink handler keyed by NAVIGATE_TO_DEPOSIT that forwards every event to navigateToDeposit,
 * ignoring the event's contents.
 */
package unnamed

class DepositNavigationHandler(
    private val deeplinkManagerCallbacks: DeeplinkManagerCallbacks
) : DeeplinkHandler<DeeplinkEvent> {
    override val key: DeeplinkAction
        get() = DeeplinkAction.NAVIGATE_TO_DEPOSIT

    override fun handle(event: DeeplinkEvent) {
        deeplinkManagerCallbacks.navigateToDeposit()
    }
}
