package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * Changes the user's nickname on the backend: [handle] sends a new one, [nicknameChanges] tells
 * each outcome.
 */
interface NicknameChangeHandler {
    suspend fun handle(nickname: String)

    fun nicknameChanges(): Flow<ChangeResult>
}
