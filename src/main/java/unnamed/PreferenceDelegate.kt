package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

/** A stream of a preference's values. */
typealias ValueStream<T> = Flow<T>

/**
 * A preference that stores a [K] under [key] for a value of type [T] (a strategy by its id), for
 * the experiment named [experimentName]; the value worked out last is kept in [strategyStorage].
 */
abstract class PreferenceDelegate<T, K>(preferencesRepository: PreferencesRepository) {
    abstract val experimentName: String

    abstract val key: Preferences.Key<K>

    val strategyStorage = StrategyStorage<T>()
}

/** Holds one value in memory, null until one is set. */
class StrategyStorage<T> {
    @Volatile private var value: T? = null

    fun getStrategy(): T? = value

    fun setStrategy(strategy: T) {
        value = strategy
    }
}

/** The Int stored under the preference's key on each change, -1 (no id) while none is stored. */
fun PreferencesRepository.getInt(preference: PreferenceDelegate<*, Int>): Flow<Int?> = observe(object : KeyedUseCase<Int> {
    override val keyName = preference.key.name
    override val key = preference.key
    override val defaultValue = -1
})
