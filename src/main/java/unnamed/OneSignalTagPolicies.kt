package unnamed

/** Sent flag of the push to users who did not come back on the first day. */
class NoRetentionFirstDayPolicy(preferencesRepository: PreferencesRepository) :
    PreferenceUseCase(preferencesRepository) {
    override val key = "NO_RETENTION_FIRST_DAY_ONE_SIGNAL"
}

/** Sent flag of the push to users who started no demo trade in the first hour. */
class NoStartDemoFirstHourPolicy(preferencesRepository: PreferencesRepository) :
    PreferenceUseCase(preferencesRepository) {
    override val key = "NO_START_DEMO_FIRST_HOUR_ONE_SIGNAL"
}

/** Sent flag of the push to users who started no demo trade on day zero. */
class NoStartDemoZeroDayPolicy(preferencesRepository: PreferencesRepository) :
    PreferenceUseCase(preferencesRepository) {
    override val key = "NO_START_DEMO_ZERO_DAY_ONE_SIGNAL"
}

/** Sent flag of the push to users who won no demo trade in the first hour. */
class NoWinDemoFirstHourPolicy(preferencesRepository: PreferencesRepository) :
    PreferenceUseCase(preferencesRepository) {
    override val key = "NO_WIN_DEMO_FIRST_HOUR_ONE_SIGNAL"
}

/** Sent flag of the push to users who won no demo trade after a loss. */
class NoWinDemoAfterLosePolicy(preferencesRepository: PreferencesRepository) :
    PreferenceUseCase(preferencesRepository) {
    override val key = "NO_WIN_DEMO_AFTER_LOSE_ONE_SIGNAL"
}

/** Sent flag of the push to users with no trade by the third day. */
class NoStdThirdDayOneSignalProvider(preferencesRepository: PreferencesRepository) :
    PreferenceUseCase(preferencesRepository) {
    override val key = "NO_STD_THIRD_DAY_ONE_SIGNAL"
}
