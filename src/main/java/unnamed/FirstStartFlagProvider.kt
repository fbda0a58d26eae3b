package unnamed

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.preferencesOf

// Builds preferences holding FIRST_START = true.
internal val firstStartFlagProvider: (CorruptionException) -> Any = {
    preferencesOf(PreferenceKeys.booleanKey("FIRST_START") to true)
}
