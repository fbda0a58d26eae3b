package unnamed

/**
 * A user property (tag) the app sets through ReporterApi: counters, flags and device facts kept
 * on the user's profile. Each is sent under its name in lower case.
 */
enum class ReportEvent {
    AFF_ID, APP_NAME, CHOGORT_DAY, CHOGORT_MONTH, CHOGORT_WEEK, COUNTER_MAKE_DEPOSIT,
    COUNTER_WIN_DEMO, COUNTER_WIN_REAL, CURRENCY, CURRENT_OS, DEVICE_SCREEN_HEIGHT,
    DEVICE_SCREEN_RATIO, DEVICE_SCREEN_WIDTH, EMAIL, ENTER_WRONG_ACCOUNT, FTD,
    INITIAL_WRONG_BALANCE, LOSE_DEMO, LOSE_DEMO_TIME, LOSE_REAL, LOSE_REAL_TIME, PUSHES_PERMISSION, REGISTRATED,
    SHOW,
    START_VERSION, USER_ID, VERIFICATION_OUR, VERIFICATION_WRONG;

    /** The property name on the user's profile. */
    val key: String get() = name.lowercase()
}

/** The same user properties, under the name App and the login code use. */
typealias AnalyticsEventKey = ReportEvent

/** The counting user properties, under the name the trader uses. */
typealias AnalyticsCounter = ReportEvent
