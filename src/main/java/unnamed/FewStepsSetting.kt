/*
 * A boolean preference stored under the key "FEW_STEPS" with default value false. Reading and
 * writing go through the base class and the given repository.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

class FewStepsSetting(
    preferencesRepository: PreferencesRepository
) : BooleanPreferenceBase(preferencesRepository) {

    override val keyName: String = "FEW_STEPS"
    override val key: Preferences.Key<Boolean> = booleanPreferencesKey("FEW_STEPS")
    override val defaultValue: Boolean = false

}
