/*
 * Declares a string preference stored under the key "email", with an empty string as its default
 * value.
 */
package unnamed

class EmailPreference(
    preferencesRepository: PreferencesRepository
): BasePreference<String>(preferencesRepository) {

    override val keyName: String = "email"
    override val key = PreferenceKeys.stringKey(keyName)
    override val defaultValue = ""
}
