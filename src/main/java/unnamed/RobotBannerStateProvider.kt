package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * Whether the robot screen still has to tell that the tutorial moved: true until [markShown]
 * stores that it was told, which lasts across launches.
 */
class RobotBannerStateProvider(
    preferencesRepository: PreferencesRepository
) : BooleanPreferenceBase(preferencesRepository) {
    override val keyName: String = "ROBOT_TUTORIAL_MOVED_SHOWN"
    override val key: Preferences.Key<Boolean> = booleanPreferencesKey(keyName)
    override val defaultValue: Boolean = false

    val bannerVisibleFlow: Flow<Boolean> = flow.map { shown -> !shown }

    /** The text of the account selection's deposit banner; none (null) hides it. */
    val bannerState = MutableStateFlow<String?>(null)

    suspend fun markShown() {
        fetchFresh { true }
    }
}
