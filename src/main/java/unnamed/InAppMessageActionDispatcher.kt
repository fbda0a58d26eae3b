/*
 * Receives OneSignal in-app message clicks and hands each clicked action to every executor in the
 * set, in the set's iteration order.
 */
package unnamed

class InAppMessageActionDispatcher(
    val inAppMessageActionExecutors: Set<InAppMessageActionExecutor>,
) : com.onesignal.OneSignal.OSInAppMessageClickHandler {

    override fun inAppMessageClicked(iam: com.onesignal.OSInAppMessageAction) {
        for (executor in inAppMessageActionExecutors) {
            executor.execute(iam)
        }
    }
}
