/*
 * Runnable that performs one of two jobs chosen by kind. Its four untyped fields are cast to the
 * types that job needs.
 */
package unnamed

import android.util.Pair
import androidx.lifecycle.LiveData

class DispatchTask(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int
) : Runnable {

    override fun run() {
        // Kind 0 dispatches an event through the handler, and any other kind loads push site data.
        // Arguments of the wrong type throw ClassCastException when run.
        when (kind) {
            0 -> {
                val job = first as SubscriptionManager.Dispatch
                val appEvent = second as Pair<Int, EventInfo?>
                val eventListener = third as EventListener
                val eventKey = fourth as EventCallback
                job.`this$0`.eventHandler.dispatch(appEvent.first, appEvent.second, eventListener, eventKey)
            }
            else -> {
                val pushMessageParser = first as PushMessageParser
                val siteId = second as String
                val clientId = third as String
                val pushId = fourth as String
                val data: LiveData<*> = LiveDataBuilder<PushSite>(pushMessageParser.schedulers).load(PushSiteLoader(pushMessageParser, siteId, clientId, pushId)).map(
                    PushSiteMapper).build().asLiveData()
                // observeForever has no lifecycle owner, so the observer stays registered until
                // removed; it receives the LiveData it watches.
                data.observeForever(PushSiteObserver(data))
            }
        }
    }
}
