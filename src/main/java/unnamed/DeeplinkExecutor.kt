package unnamed

import com.onesignal.OSInAppMessageAction

/** What an in-app message click carries for the app: the deep link it opens, if any. */
class InAppMessageData(val deeplink: String?)

/**
 * An in-app message executor that reads each click as [InAppMessageData]: the link is the URL the
 * clicked element opens.
 */
interface DeeplinkExecutor : InAppMessageActionExecutor {
    fun execute(data: InAppMessageData?)

    override fun execute(action: OSInAppMessageAction) = execute(InAppMessageData(action.clickUrl))
}
