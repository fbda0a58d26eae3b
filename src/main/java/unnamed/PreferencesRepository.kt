package unnamed

import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Reads and writes the app's preferences in one DataStore. Each value sits under its use case's
 * key; a key with nothing stored reads as the use case's default value.
 */
class PreferencesRepository(private val dataStore: DataStore<Preferences>) {

    /** Emits the stored value, or the default while none is stored, on each change of it. */
    fun <T> observe(useCase: KeyedUseCase<T>): Flow<T> =
        dataStore.data.map { it[useCase.key] ?: useCase.defaultValue }.distinctUntilChanged()

    /**
     * Stores what block returns under the use case's key. Initial on success; a failure is
     * logged and returned with its message.
     */
    suspend fun <T> execute(useCase: KeyedUseCase<T>, block: suspend () -> T): OperationResult {
        return try {
            val value = block()
            dataStore.edit { it[useCase.key] = value }
            OperationResult.Initial
        } catch (e: Exception) {
            Log.e("PreferencesRepository", "insert exception: ${e.localizedMessage}")
            OperationResult.Failure(e.localizedMessage.orEmpty())
        }
    }

    /** Emits the value stored under the definition's key, or [default] while none is stored. */
    fun <T> observe(definition: PreferenceDefinition<T>, default: T): Flow<T> =
        dataStore.data.map { it[definition.key] ?: default }.distinctUntilChanged()

    /** Stores what [transform] makes of the stored value (or [default]), in one edit. */
    suspend fun <T> update(definition: PreferenceDefinition<T>, default: T, transform: (T) -> T) {
        dataStore.edit { it[definition.key] = transform(it[definition.key] ?: default) }
    }

    /** Emits the stored value, or what [default] gives while none is stored, on each change of it. */
    fun <T> observe(useCase: KeyedUseCase<T>, default: suspend () -> T): Flow<T> =
        dataStore.data.map { it[useCase.key] ?: default() }.distinctUntilChanged()

    fun <T> observeValue(useCase: KeyedUseCase<T>): Flow<T> = observe(useCase)

    /** The stored value, or what [default] gives (maybe nothing) while none is stored. */
    fun <T> observeWithDefault(useCase: KeyedUseCase<T>, default: suspend () -> T?): Flow<T?> =
        dataStore.data.map { it[useCase.key] ?: default() }.distinctUntilChanged()

    /** Stores what [value] gives under the use case's key (as [execute]). */
    suspend fun <T> write(useCase: KeyedUseCase<T>, value: () -> T): OperationResult = execute(useCase) { value() }

    /** Removes the values stored under keys, in one edit (PreferencesClearer). */
    suspend fun clear(keys: Set<Preferences.Key<*>>) {
        dataStore.edit { prefs -> keys.forEach { prefs.remove(it) } }
    }

    /** Removes the value stored under key, so the key reads as its default again. */
    suspend fun remove(key: Preferences.Key<*>) {
        dataStore.edit { it.remove(key) }
    }

    companion object {
        private val stores = ConcurrentHashMap<String, DataStore<Preferences>>()

        /**
         * The app's one DataStore for a file, shared by every caller (App and MainActivity alike):
         * DataStore allows only one active instance per file in a process. The file takes the
         * default SharedPreferences name ("<package>_preferences"), whose values it takes over once;
         * a corrupt file starts over empty.
         */
        fun dataStore(
            context: Context,
            name: String = context.packageName + "_preferences",
        ): DataStore<Preferences> = stores.getOrPut(name) {
            val appContext = context.applicationContext ?: context
            PreferenceDataStoreFactory.create(
                corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
                migrations = listOf(SharedPreferencesMigration(appContext, name)),
                produceFile = { appContext.preferencesDataStoreFile(name) },
            )
        }
    }
}

/** The same repository under the name some callers use. */
typealias PrefsRepository = PreferencesRepository

/** The app's DataStore under the name insertData takes it by. */
typealias PreferencesEditor = DataStore<Preferences>

/** A stored value's key, as PreferencesClearer clears it. */
typealias ClearKey<T> = Preferences.Key<T>

/** Clears a set of stored values (PreferencesClearer). */
interface PreferencesOperation {
    suspend fun clear()
}
