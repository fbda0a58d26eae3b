package unnamed

/** Не переподключилось ли устройство к OneSignal */
class NoReRegistrationOneSignalPreference(
    preferencesRepository: PreferencesRepository
) : PreferenceUseCase(preferencesRepository) {
    /**
     * This is the storage key; renaming it makes any value already stored unreachable.
     */
    override val key = "NO_RE_REGISTRATION_ONE_SIGNAL"
}
