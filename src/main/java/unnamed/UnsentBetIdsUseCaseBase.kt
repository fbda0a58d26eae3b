package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The ids of the bets the robot has opened that are not yet sent to the backend, kept across
 * starts; the trader adds each bet it opens.
 */
class UnsentBetIdsUseCaseBase(
    preferencesRepository: PreferencesRepository,
) : PreferenceRepositoryBase<Set<String>>(preferencesRepository), UnsentBetIdsUseCase, AddRobotBetIdUseCase {
    override val keyName: String = "UNSENT_ROBOT_BET_IDS"

    override val key: Preferences.Key<Set<String>> = PreferenceKeys.stringSetKey(keyName)

    override val defaultValue: Set<String> = emptySet()

    private val addMutex = Mutex()

    override val unsentBetIds: Flow<Set<Long>> = flow.map { ids -> ids.map(String::toLong).toSet() }

    override suspend fun add(betId: Long) {
        addMutex.withLock {
            val ids = flow.first()
            fetchFresh { ids + betId.toString() }
        }
    }
}
