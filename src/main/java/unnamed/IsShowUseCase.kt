package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.take

/**
 * Whether the full app is shown (true) or only its stub (false), as the backend config says.
 * ConfigUpdater sets it once the config has loaded; readers wait for that value.
 */
class IsShowUseCase {
    private val isShowState = MutableStateFlow<Boolean?>(null)

    /** Stores what block returns. */
    suspend fun execute(block: suspend () -> Boolean) {
        isShowState.value = block()
    }

    /** Completes with one value: the current one, or the first one set. */
    fun isShow(): Flow<Boolean> = isShowState.filterNotNull().take(1)

    fun observeIsShow(): Flow<Boolean> = isShow()

    operator fun invoke(): Flow<Boolean> = isShow()
}

/** The use case under the name MainActivity and the bottom navigation take it by. */
typealias IsShowUseCaseApi = IsShowUseCase
