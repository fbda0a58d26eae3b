/*
 * Deletes the outcome event from a cache reached through the helper on success; onFailure does
 * nothing.
 */
package unnamed

import com.onesignal.d1

class OutcomeSaveCallback(
    private val outcomeHelper: d1,
    private val outcomeEvent: OutcomeEvent
) :
    OutcomeResponseHandler {
    override fun onSuccess() {
        outcomeHelper.b.sender().cache.delete(outcomeEvent)
    }

    override fun onFailure(code: Int, description: String) {
    }
}
