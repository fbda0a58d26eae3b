/*
 * Dispatches each push message to the delegate registered under its notification key, and logs
 * warnings with the key when no delegate matches.
 */
package unnamed

class PushMessageRouter(val delegates: Map<String, PushDelegate>) : ChatHandler {

    override fun onPushMessage(data: PushData) {
        SdkLog.debug("Push message \"$data\"")

        val key = data.notification.key

        delegates[key]?.onPushMessage(data) ?: run {
            SdkLog.warn("There is no delegate to handle push message")
            SdkLog.warn(" --> key=${data.notification.key}")
        }
    }

}
