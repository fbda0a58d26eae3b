package unnamed

/**
 * The place in the app an analytics report comes from (the account screen, a limit dialog, the
 * system settings, ...), sent in lower case.
 */
enum class AnalyticsCategory {
    ACCOUNT, BET_ON_OPTIONS_APP, MAX_LOSS, MAX_PROFIT, NOTIFICATION_REQUEST_DIALOG, SYSTEM_SETTINGS;

    val key: String get() = name.lowercase()
}
