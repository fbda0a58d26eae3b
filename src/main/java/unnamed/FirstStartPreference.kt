package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.take

abstract class FirstStartPreference protected constructor(
    prefsRepository: PreferencesRepository
) : BooleanPreferenceBase2<Boolean>(prefsRepository) {
    /** The flag as stored now: one value, then the flow completes. */
    fun isFirstStartFlow(): Flow<Boolean> = flow.take(1)

    companion object {
        /**
         * Storage key shared by every subclass for the first-start flag.
         */
        val KEY = PreferenceKeys.create("FIRST_START")
    }
}
