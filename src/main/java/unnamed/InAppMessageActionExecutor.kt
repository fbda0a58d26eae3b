package unnamed

import com.onesignal.OSInAppMessageAction

/** Carries out one kind of OneSignal in-app message click; InAppMessageActionDispatcher hands every click to each. */
interface InAppMessageActionExecutor {
    fun execute(action: OSInAppMessageAction)
}
