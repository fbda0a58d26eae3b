package unnamed

/**
 * A milestone of the user's life in the app (first activation, first win, ...) kept on the
 * profile once, with an optional timer from the milestone to the matching *_TIME one.
 */
enum class ReportType {
    ACTIVATION, INTRO, LOGIN_WRONG_ACCOUNT, LOGIN_WRONG_ACCOUNT_TIME, MAKE_DEPOSIT, WIN_DEMO,
    WIN_DEMO_TIME, WIN_REAL, WIN_REAL_TIME;

    /** The property name on the user's profile. */
    val key: String get() = name.lowercase()
}

/** The same milestones, under the name the deposit and trading code uses. */
typealias AnalyticsTriggerType = ReportType
