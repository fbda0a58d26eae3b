package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

/** Makes the DataStore keys of the preferences; a key is its name and its value type. */
object PreferenceKeys {
    /** A Boolean key, such as the first-start flag's. */
    fun create(name: String): Preferences.Key<Boolean> = booleanPreferencesKey(name)

    fun booleanKey(name: String): Preferences.Key<Boolean> = booleanPreferencesKey(name)

    fun intKey(name: String): Preferences.Key<Int> = intPreferencesKey(name)

    fun stringKey(name: String): Preferences.Key<String> = stringPreferencesKey(name)

    fun stringSetKey(name: String): Preferences.Key<Set<String>> = stringSetPreferencesKey(name)

    /** The key a use case stores its value under. */
    fun <T> keyOf(useCase: KeyedUseCase<T>): Preferences.Key<T> = useCase.key
}
