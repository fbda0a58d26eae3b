/*
 * Puts two untyped values, first and second, behind several single-method callback interfaces, and
 * each override casts them to the types its own callback needs. An instance therefore works only
 * through the interface it was built for, and calling any other override fails on those casts with
 * a ClassCastException. The kind field is read only by invoke(player), where it picks which
 * listener notification is sent.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

import kotlinx.coroutines.launch

class CallbackAdapter(
    val kind: Int, // selects which listener notification invoke() performs
    val first: Any?,
    val second: Any?,
) :
    ListenerSet.Event, ListenerSet.IterationFinishedEvent, SynchronizationGuard.CriticalSection,
    SQLiteEventStore.Function, Callbacks.Listener, Continuation<Any, Any>, ActivityResultCallback {
    override fun invoke(player: Any?) {
        // Kinds 0, 1, 2 and 4 each call one listener method. Every other value, including 3, takes
        // the else branch, which needs second to hold the buffer object.
        when (kind) {
            0 -> (player as AnalyticsListener).M()
            1 -> (player as AnalyticsListener).x0()
            2 -> (player as AnalyticsListener).D0()
            4 -> (player as AnalyticsListener).v0()
            else -> {
                val videoDecoderOutputBuffer = this.second as androidx.media3.common.x
                val listener = player as AnalyticsListener
                listener.b(videoDecoderOutputBuffer)
                val i = videoDecoderOutputBuffer.a
                listener.E0()
            }
        }
    }

    override fun onEvent(event: CallbackEvent) {
        val listenerSet = this.first as Callbacks.Listener
        val dataSourceBitmapLoader = this.second as Callbacks.Listener
        // Forwards the event to first and then to second, in that order.
        listenerSet.onEvent(event)
        dataSourceBitmapLoader.onEvent(event)
    }

    override fun onActivityResult(o: Any?) {
        val callbackEntity = this.first as CallbackEntityRef
        val isPermissionGrantedAtRuntime = this.second as PermissionGrantFlow
        val bool = o as Boolean?
        AppScope.launch { isPermissionGrantedAtRuntime.emit(bool) }
        val presenterAsFunction2 = callbackEntity.entity as PermissionCallbackEntity?
        if (presenterAsFunction2 != null) {
            presenterAsFunction2.callback.invoke(presenterAsFunction2.permission, bool!!, false)
        }
    }

    override fun execute(): Any? {
        val uploader = this.first as Uploader
        val transportContext = this.second as TransportContext
        val event = uploader.c.u(transportContext)
        return event
    }

    override fun invoke(remoteConfig: Any?, playbackParamsMeta: androidx.media3.common.g) {
        val collector = this.first as DefaultAnalyticsCollector
        val player = this.second as androidx.media3.common.o
        val listener = remoteConfig as AnalyticsListener
        // Wraps the flag set together with the collector's event times into one Events value for
        // the listener.
        listener.onEvents(player, AnalyticsListener.Events(playbackParamsMeta, collector.eventTimes))
    }

    override fun apply(database: Any?): Any? {
        val eventStore = this.first as SQLiteEventStore
        val transportContext = this.second as TransportContext
        val contextId = SQLiteEventStore.getTransportContextId(database as SQLiteDatabase, transportContext)
        // With no stored id for this context there can be no events, so false is returned without
        // querying.
        return if (contextId == null) {
            false
        } else {
            val string = contextId.toString()
            SQLiteEventStore.tryWithCursor(
                eventStore.getDb().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", arrayOf(string)),
                CursorFunctions(1)
            )
        }
    }

    override fun then(it: Task<Any>): Any {
        val entry = this.first as RequestDeduplicator
        val id = this.second as String
        // Removes the id from the deduplicator's map while holding its monitor, then passes the
        // same task through unchanged.
        synchronized(entry) {
            entry.getTokenRequests.remove(id)
            return it
        }
    }
}
