/*
 * Handles account-activation deeplink events by asking the manager callbacks to navigate there,
 * without reading the event's own data.
 */
package unnamed

class AccountActivationDeeplinkHandler(private val deeplinkManagerCallbacks: DeeplinkManagerCallbacks) : DeeplinkHandler<AccountActivationEvent> {
    override val key: DeeplinkKey = DeeplinkKey.NAVIGATE_TO_ACCOUNT_ACTIVATION

    override fun handle(event: AccountActivationEvent) {
        deeplinkManagerCallbacks.navigateToAccountActivation()
    }
}
