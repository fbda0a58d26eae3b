package unnamed

abstract class FirstStartPreference protected constructor(
    prefsRepository: PreferencesRepository
) : BooleanPreferenceBase2<Boolean>(prefsRepository) {
    companion object {
        /**
         * Storage key shared by every subclass for the first-start flag.
         */
        val KEY = PreferenceKeys.create("FIRST_START")
    }
}
