package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey

/** The stars the user gave the app in the rating dialog; 0 until rated. */
class AppRatingProvider(preferencesRepository: PreferencesRepository) : PreferenceRepositoryBase<Int>(preferencesRepository) {
    override val keyName: String = "APP_RATING"
    override val key: Preferences.Key<Int> = intPreferencesKey(keyName)
    override val defaultValue: Int = 0

    /** Keeps [rating] once the user has rated; an unrated dialog keeps the earlier value. */
    suspend fun saveRating(rating: Int, isRated: Boolean) {
        if (isRated) fetchFresh { rating }
    }
}
