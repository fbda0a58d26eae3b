package unnamed

import androidx.datastore.preferences.core.Preferences

/**
 * One stored preference: its name, its DataStore key (made from the same name) and the value it
 * reads as while nothing is stored.
 */
interface KeyedUseCase<T> {
    val keyName: String
    val key: Preferences.Key<T>
    val defaultValue: T
}
