package unnamed

import androidx.datastore.preferences.core.Preferences

/** A preference by its DataStore key and its name. */
interface PreferenceDefinition<T> {
    val key: Preferences.Key<T>
    val preferenceName: String
}
