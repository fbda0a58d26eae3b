package unnamed

/** Sent flag of the tag that puts the user into every push campaign. */
class AllPushesOneSignalPreference(preferencesRepository: PreferencesRepository) :
    PreferenceUseCase(preferencesRepository) {
    override val key = "ALL_PUSHES_ONE_SIGNAL"
}

/** Sent flag of the push to users whose first demo trade lost. */
class FirstLoseDemoOneSignalPreference(preferencesRepository: PreferencesRepository) :
    PreferenceUseCase(preferencesRepository) {
    override val key = "FIRST_LOSE_DEMO_ONE_SIGNAL"
}

/** Sent flag of the push to users entering the platform for the first time. */
class FirstPlatformEnterOneSignalPreference(preferencesRepository: PreferencesRepository) :
    PreferenceUseCase(preferencesRepository) {
    override val key = "FIRST_PLATFORM_ENTER_ONE_SIGNAL"
}

/** Sent flag of the push to users starting their first demo trade. */
class FirstStartDemoOneSignalPreference(preferencesRepository: PreferencesRepository) :
    PreferenceUseCase(preferencesRepository) {
    override val key = "FIRST_START_DEMO_ONE_SIGNAL"
}

/** Sent flag of the push to users whose first demo trade won. */
class FirstWinDemoOneSignalPreference(preferencesRepository: PreferencesRepository) :
    PreferenceUseCase(preferencesRepository) {
    override val key = "FIRST_WIN_DEMO_ONE_SIGNAL"
}

/** Sent flag of the push to users whose first real trade won. */
class FirstWinRealOneSignalPreference(preferencesRepository: PreferencesRepository) :
    PreferenceUseCase(preferencesRepository) {
    override val key = "FIRST_WIN_REAL_ONE_SIGNAL"
}

/** Sent flag of the push to users after their first deposit. */
class FtdOneSignalPreference(preferencesRepository: PreferencesRepository) :
    PreferenceUseCase(preferencesRepository) {
    override val key = "FTD_ONE_SIGNAL"
}

/** Sent flag of the push to newly registered users. */
class NewRegistrationOneSignalPreference(preferencesRepository: PreferencesRepository) :
    PreferenceUseCase(preferencesRepository) {
    override val key = "NEW_REGISTRATION_ONE_SIGNAL"
}

/** Sent flag of the push to users who registered again. */
class ReRegistrationOneSignalPreference(preferencesRepository: PreferencesRepository) :
    PreferenceUseCase(preferencesRepository) {
    override val key = "RE_REGISTRATION_ONE_SIGNAL"
}

/** Sent flag of the push to users who did not register again on day zero. */
class NoReregZeroDayOneSignalPreference(preferencesRepository: PreferencesRepository) :
    PreferenceUseCase(preferencesRepository) {
    override val key = "NO_REREG_ZERO_DAY_ONE_SIGNAL"
}

/** Sent flag of the push to users who did not verify. */
class NoVerificationOneSignalPreference(preferencesRepository: PreferencesRepository) :
    PreferenceUseCase(preferencesRepository) {
    override val key = "NO_VERIFICATION_ONE_SIGNAL"
}
