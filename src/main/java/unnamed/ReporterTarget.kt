package unnamed

import org.json.JSONObject

/**
 * A milestone event that carries the reporter's super properties (the properties every event is
 * sent with), passed through a transform first.
 */
enum class ReporterTarget {
    FTD_EVENT, TRYDEMO_EVENT;

    val key: String get() = name.lowercase()
}

typealias TransformEventType = ReporterTarget

typealias ReporterPlaces = ReporterTarget

/** The super properties every event is sent with. */
typealias ReporterState = JSONObject
