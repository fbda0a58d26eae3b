package unnamed

/**
 * Where a report goes: the in-house nisy analytics, Mixpanel, or DEFAULT for both.
 */
enum class ReportDestination {
    DEFAULT, NISY, MIXPANEL;

    /** Whether a report sent to [destinations] reaches this one. */
    fun isIn(destinations: List<ReportDestination>): Boolean =
        this in destinations || DEFAULT in destinations
}

typealias ReportTarget = ReportDestination

typealias AnalyticsService = ReportDestination
