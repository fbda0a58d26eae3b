/*
 * Defines the analytics reporting contract: abstract members send events, payloads, JSON or tags
 * to chosen destinations, some as suspend calls. The default methods fill in fixed arguments and
 * forward to one of those members, so an implementer supplies only the abstract functions. Where a
 * destination default is used, it is a one-element list holding ReportDestination.DEFAULT.
 */
package com.api.feature.analytics.reporters

import org.json.JSONObject
import unnamed.AnalyticsEvent
import unnamed.EventParam
import unnamed.EventPayload
import unnamed.EventProperties
import unnamed.ReportDestination
import unnamed.ReportEvent
import unnamed.ReportType
import unnamed.ReporterState
import unnamed.ReporterTarget
import unnamed.TrackedEvent

interface ReporterApi {
    fun sendSimple(event: AnalyticsEvent, payload: EventPayload)

    fun sendAction(event: AnalyticsEvent, payload: EventPayload?)

    fun sendWithOptions(
        event: AnalyticsEvent,
        payload: EventPayload?,
        destinations: List<ReportDestination>,
        flag: Boolean?
    )

    fun sendWithBoolean(
        event: AnalyticsEvent,
        payload: EventProperties?,
        destinations: List<ReportDestination>,
        flag: Boolean?
    )

    fun sendJson(json: JSONObject?)

    fun sendJsonFlag(event: AnalyticsEvent, json: JSONObject?, flag: Boolean)

    fun reportTagged(key: ReportEvent, value: Any, destinations: List<ReportDestination>)

    fun reportTaggedAll(key: ReportEvent, value: Any, destinations: List<ReportDestination>)

    fun sendBatch(event: AnalyticsEvent, vararg params: EventParam)

    fun logKeyValue(key: String, value: String, force: Boolean)

    /**
     * The transform maps the current ReporterState to a new one; ReporterStateIdentity.identity
     * has this shape and leaves the state unchanged.
     */
    fun transformEvents(events: ReporterTarget, transform: (ReporterState) -> ReporterState)

    suspend fun sendSuspend(event: AnalyticsEvent, payload: EventPayload?)

    suspend fun sendSuspendFlagged(type: ReportType, value: Any, startTimer: Boolean)

    suspend fun fetchSuspend(type: ReportType)

    suspend fun fetchByLong(type: ReportType, arg: Long?, flag: Boolean)

    suspend fun sendAwait(event: AnalyticsEvent, payload: EventPayload?)

    // Helpers that fill in fixed defaults before delegating to the members above.

    /** Sends an event built with its properties (bottomBarTransitionEvent, accountEvent). */
    fun sendEvent(event: TrackedEvent) = sendAction(event.event, event.payload)

    /**
     * Passes a null flag to sendWithOptions; called with only an event, the payload is null and
     * the destination list is just DEFAULT.
     */
    fun sendOptionalDefaults(
        event: AnalyticsEvent,
        payload: EventPayload? = null,
        destinations: List<ReportDestination> = listOf(ReportDestination.DEFAULT),
    ) = sendWithOptions(event, payload, destinations, null)

    /** Sends [event] with no payload to the default destination. */
    fun sendSafelyWithDefaults(event: AnalyticsEvent) = sendOptionalDefaults(event)

    /**
     * Delegates to reportTaggedAll, not reportTagged, with only the DEFAULT destination.
     */
    fun reportDefaultTags(
        key: ReportEvent,
        value: Any,
    ) = reportTaggedAll(key, value, listOf(ReportDestination.DEFAULT))

    /**
     * Delegates to reportTagged, not reportTaggedAll, with only the DEFAULT destination.
     */
    fun reportDefaultTagsAll(
        key: ReportEvent,
        value: Any,
    ) = reportTagged(key, value, listOf(ReportDestination.DEFAULT))

    // When the caller omits them, value defaults to true and startTimer to false.
    suspend fun sendDefaults(
        type: ReportType,
        value: Any = true,
        startTimer: Boolean = false,
    ) = sendSuspendFlagged(type, value, startTimer)

    /**
     * Calls fetchByLong with a null argument and the flag set to true.
     */
    suspend fun fetchDefaults(
        type: ReportType,
    ) = fetchByLong(type, null, true)
}
