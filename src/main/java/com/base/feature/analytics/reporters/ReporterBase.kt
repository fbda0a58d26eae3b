package com.base.feature.analytics.reporters

import com.api.feature.analytics.reporters.ReporterApi
import com.mixpanel.android.mpmetrics.MixpanelAPI
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.json.JSONObject
import unnamed.AnalyticsEvent
import unnamed.AnalyticsManager
import unnamed.EventParam
import unnamed.EventPayload
import unnamed.EventProperties
import unnamed.Identify
import unnamed.IdentityPair
import unnamed.NisyReporter
import unnamed.ReportDestination
import unnamed.ReportEvent
import unnamed.ReportType
import unnamed.ReporterState
import unnamed.ReporterTarget

/**
 * The app's ReporterApi: sends each event and user property to Mixpanel and to the nisy SDK, as
 * the destinations of the call ask (DEFAULT: both); actions go to Firebase Analytics. Events go
 * out under their lower-case names, with the payload's fields as properties.
 */
class ReporterBase(
    private val mixpanel: MixpanelAPI,
    private val nisy: NisyReporter,
    private val firebase: AnalyticsManager,
) : ReporterApi {

    /** Start times (ms) of the running milestone timers, keyed by the *_time property they fill. */
    private val timers = ConcurrentHashMap<String, Long>()

    private val all = listOf(ReportDestination.DEFAULT)

    private fun track(name: String, properties: JSONObject?, destinations: List<ReportDestination>, flush: Boolean?) {
        if (ReportDestination.MIXPANEL.isIn(destinations)) mixpanel.track(name, properties)
        if (ReportDestination.NISY.isIn(destinations)) nisy.track(IdentityPair(name, (properties ?: JSONObject()).toString()))
        // A true flag sends the queued events at once instead of with the next batch.
        if (flush == true) {
            mixpanel.flush()
            nisy.flush()
        }
    }

    /**
     * Sets a user property: [operation] is "set", "setOnce" or "add" (nisy's $set, $setOnce,
     * $add; Mixpanel's set, setOnce, increment).
     */
    private fun identify(destinations: List<ReportDestination>, operation: String, key: String, value: Any) {
        if (ReportDestination.MIXPANEL.isIn(destinations)) when (operation) {
            "set" -> mixpanel.people.set(key, value)
            "setOnce" -> mixpanel.people.setOnce(key, value)
            else -> mixpanel.people.increment(key, (value as Number).toDouble())
        }
        if (ReportDestination.NISY.isIn(destinations)) {
            val json = when (value) {
                is Number -> JsonPrimitive(value)
                is Boolean -> JsonPrimitive(value)
                else -> JsonPrimitive(value.toString())
            }
            nisy.identify(Identify(mapOf("\$$operation" to JsonObject(mapOf(key to json)))))
        }
    }

    override fun sendSimple(event: AnalyticsEvent, payload: EventPayload) =
        track(event.eventName(), payload.toJsonObject(), all, null)

    /** A marketing action, logged to Firebase Analytics with the payload's fields as parameters. */
    override fun sendAction(event: AnalyticsEvent, payload: EventPayload?) {
        val properties = payload?.toJsonObject() ?: JSONObject()
        val params = properties.keys().asSequence().map { EventParam(properties.get(it).toString(), it) }
        firebase.logEvent(event.eventName(), *params.toList().toTypedArray())
    }

    override fun sendWithOptions(event: AnalyticsEvent, payload: EventPayload?, destinations: List<ReportDestination>, flag: Boolean?) =
        track(event.eventName(), payload?.toJsonObject(), destinations, flag)

    override fun sendWithBoolean(event: AnalyticsEvent, payload: EventProperties?, destinations: List<ReportDestination>, flag: Boolean?) =
        track(event.eventName(), payload?.let { JSONObject(it.toString()) }, destinations, flag)

    /** Adds the object's entries to the super properties that every later event carries. */
    override fun sendJson(json: JSONObject?) {
        if (json != null) mixpanel.registerSuperProperties(json)
    }

    override fun sendJsonFlag(event: AnalyticsEvent, json: JSONObject?, flag: Boolean) =
        track(event.eventName(), json, all, flag)

    /** Sets the user property only if the user has none yet. */
    override fun reportTagged(key: ReportEvent, value: Any, destinations: List<ReportDestination>) =
        identify(destinations, "setOnce", key.key, value)

    /** Sets the user property, replacing any earlier value. */
    override fun reportTaggedAll(key: ReportEvent, value: Any, destinations: List<ReportDestination>) =
        identify(destinations, "set", key.key, value)

    /** A parameter without a key is sent under "value"; a later parameter replaces an earlier one with the same key. */
    override fun sendBatch(event: AnalyticsEvent, vararg params: EventParam) {
        val properties = JSONObject()
        params.forEach { properties.put(it.key ?: "value", it.value) }
        track(event.eventName(), properties, all, null)
    }

    /** Sends an event named [key] carrying [value]; [force] sends it at once. */
    override fun logKeyValue(key: String, value: String, force: Boolean) =
        track(key, JSONObject().put("value", value), all, force)

    /** Sends the milestone event with the super properties as [transform] gives them. */
    override fun transformEvents(events: ReporterTarget, transform: (ReporterState) -> ReporterState) =
        track(events.key, transform(mixpanel.superProperties), all, null)

    override suspend fun sendSuspend(event: AnalyticsEvent, payload: EventPayload?) =
        track(event.eventName(), payload?.toJsonObject(), all, null)

    /** Records the milestone once; [startTimer] starts the clock that the *_time milestone reads. */
    override suspend fun sendSuspendFlagged(type: ReportType, value: Any, startTimer: Boolean) {
        identify(all, "setOnce", type.key, value)
        if (startTimer) timers[type.key + "_time"] = System.currentTimeMillis()
    }

    /** Counts one more time the user reached the milestone. */
    override suspend fun fetchSuspend(type: ReportType) =
        identify(all, "add", type.key, 1)

    /**
     * Sets the milestone to [arg], or with a null arg to the ms since its timer started (0 with
     * no timer); [flag] keeps a value set earlier.
     */
    override suspend fun fetchByLong(type: ReportType, arg: Long?, flag: Boolean) {
        val value = arg ?: timers[type.key]?.let { System.currentTimeMillis() - it } ?: 0L
        identify(all, if (flag) "setOnce" else "set", type.key, value)
    }

    /** Sends the event and does not return before the queue has been handed over. */
    override suspend fun sendAwait(event: AnalyticsEvent, payload: EventPayload?) =
        track(event.eventName(), payload?.toJsonObject(), all, true)
}
