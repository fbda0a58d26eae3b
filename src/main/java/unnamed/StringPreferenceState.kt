/*
 * String-typed preference state that adds nothing to PreferenceRepositoryBase.
 */
package unnamed

internal abstract class StringPreferenceState(
    preferencesRepository: PreferencesRepository,
) : PreferenceRepositoryBase<String>(preferencesRepository) {

}
