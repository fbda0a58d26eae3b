package unnamed

/**
 * A stored Boolean whose fresh value a subclass works out and stores itself
 * ([updateAndGetValue]); false until it has been stored.
 */
abstract class BooleanPreference3(preferencesRepository: PreferencesRepository) :
    BooleanPreferenceBase(preferencesRepository) {

    override val defaultValue = false

    /** Works the value out now, stores it and returns it. */
    abstract suspend fun updateAndGetValue(): Boolean
}
