package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Keeps the params set for each indicator as JSON in the preferences, one key per indicator. */
class IndicatorParamsUseCase(private val preferencesRepository: PreferencesRepository) {

    /** The saved JSON of the indicator's params, or null while none is saved. */
    fun paramsJson(type: IndicatorType): Flow<String?> =
        preferencesRepository.observe(ParamsKey(type)).map { it.ifEmpty { null } }

    /** Saves the params' JSON of the indicator with this catalog name (IndicatorType.id). */
    suspend fun save(id: String, json: String) {
        preferencesRepository.execute(ParamsKey(IndicatorType.entries.first { it.id == id })) { json }
    }

    /** Drops the saved params, so the indicator runs with its defaults again. */
    suspend fun reset(id: String) = save(id, "")

    private class ParamsKey(type: IndicatorType) : KeyedUseCase<String> {
        override val keyName = "indicator_params_" + type.name
        override val key = PreferenceKeys.stringKey(keyName)
        override val defaultValue = ""
    }
}
