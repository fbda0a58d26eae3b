package unnamed

import com.api.core.deeplinks.models.SetParamsDeeplinkData
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/** A deep link's action, as its "action" field names it. */
enum class DeeplinkAction(val value: String) {
    NAVIGATE_TO_SUPPORT_CHAT("navigate_to_support_chat"),
    NAVIGATE_TO_DEPOSIT("navigate_to_deposit"),
    NAVIGATE_TO_ACCOUNT_ACTIVATION("navigate_to_account_activation"),
    NAVIGATE_TO_ASSET_SELECTION("navigate_to_asset_selection"),
    SET_ROBOT_PARAMS("set_robot_params"),
}

/** The actions under the name some handlers take them by. */
typealias DeeplinkKey = DeeplinkAction

/** A deep link: its type ("one_action"), its action and the data it carries, if any. */
data class DeeplinkDestination(val type: String, val action: String, val additionalData: JSONObject?)

/** The link under the names the deposit's and activation's handlers take it by. */
typealias DeeplinkEvent = DeeplinkDestination
typealias AccountActivationEvent = DeeplinkDestination

/** A link's additional data as the handlers that read JSON take it; null when the link has none. */
typealias DeeplinkJsonValue = JsonElement?

/** Handles the deep links of one action ([key]). */
interface DeeplinkDestinationHandler<T> {
    val key: DeeplinkAction
    fun handle(destination: T)
}

/** The handlers under the name some take it by. */
typealias DeeplinkHandler<T> = DeeplinkDestinationHandler<T>

/** What the deep links open. */
interface DeeplinkManagerCallbacks {
    fun openSupportChat()

    fun navigateToDeposit()

    fun navigateToAccountActivation()

    fun navigateToAssetSelection()

    /** The robot's asset and indicator that a link sets. */
    fun onSetParams(data: SetParamsDeeplinkData)
}

/**
 * Hands each deep link the manager lets through (once the first screen is up) to the handler of
 * its action ([valueHandlers] take its additional data); a link no handler takes is dropped.
 */
class DeeplinkDispatcher(
    private val handlers: Set<DeeplinkDestinationHandler<DeeplinkDestination>>,
    private val valueHandlers: Set<DeeplinkDestinationHandler<DeeplinkJsonValue>> = emptySet(),
) {
    fun start(scope: CoroutineScope, manager: DeeplinkManager) = scope.launch {
        manager.deeplinks.collect { link ->
            val destination = DeeplinkDestination(link.optString("type"), link.optString("action"), link.optJSONObject("additional_data"))
            handlers.firstOrNull { it.key.value == destination.action }?.handle(destination)
            // The handlers of a JSON value read the link's additional data as its JSON text.
            valueHandlers.firstOrNull { it.key.value == destination.action }
                ?.handle(link.opt("additional_data")?.let { JsonPrimitive(it.toString()) })
        }
    }
}
