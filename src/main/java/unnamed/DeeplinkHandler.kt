package unnamed

import org.json.JSONObject

/**
 * Opens what a deep link names: the handler whose [key] is the link's action gets the link
 * ([handle]), as DeeplinkManager hands it on (type, action, additional_data).
 */
interface DeeplinkHandler<T> {
    val key: DeeplinkAction

    fun handle(event: T)
}

/** The actions a deep link names, as the link spells them in lower case (`navigate_to_deposit`). */
enum class DeeplinkAction {
    NAVIGATE_TO_DEPOSIT,
    NAVIGATE_TO_SUPPORT_CHAT,
    NAVIGATE_TO_ACCOUNT_ACTIVATION;

    val action: String get() = name.lowercase()
}

/** What the handlers open: the screens their links name. */
interface DeeplinkManagerCallbacks {
    fun navigateToDeposit()

    fun openSupportChat()

    fun navigateToAccountActivation()
}

/** A link as DeeplinkManager hands it on. */
typealias DeeplinkEvent = JSONObject
typealias AccountActivationEvent = DeeplinkEvent
typealias DeeplinkDestination = DeeplinkEvent
/** The handler and key under the names the support chat's and activation's handlers use. */
typealias DeeplinkDestinationHandler<T> = DeeplinkHandler<T>
typealias DeeplinkKey = DeeplinkAction
