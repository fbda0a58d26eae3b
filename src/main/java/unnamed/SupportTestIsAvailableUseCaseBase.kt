/*
 * Boolean preference whose refresh runs the English-language check, hands the result to fetchFresh
 * and returns it.
 */
package unnamed

import androidx.datastore.preferences.core.booleanPreferencesKey

class SupportTestIsAvailableUseCaseBase(
    preferencesRepository: PreferencesRepository,
    private val checkEnLanguageUseCase: CheckEnLanguageUseCase
) : BooleanPreference3(preferencesRepository) {
    override val keyName: String = "SUPPORT_TEST_WAS_REQUESTED_VALUE"
    override val key = booleanPreferencesKey("SUPPORT_TEST_WAS_REQUESTED_VALUE")

    override suspend fun updateAndGetValue(): Boolean {
        // The check runs once, so the value returned is the same one passed to fetchFresh.
        val res = checkEnLanguageUseCase.check()
        fetchFresh { res }
        return res
    }
}
