/*
 * Boolean preference stored under FIRST_START that reads false when it has never been set.
 */
package unnamed

class FirstStartFlag(
    prefsRepository: PreferencesRepository
) : BooleanPreferenceBase(prefsRepository) {

    override val defaultValue = false

    override val keyName = "FIRST_START"
    override val key = PreferenceKeys.booleanKey(keyName)
}
