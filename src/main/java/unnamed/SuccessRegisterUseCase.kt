package unnamed

import com.api.core.backend.domain.models.resultModels.CommonResult
import kotlinx.coroutines.flow.SharedFlow

/**
 * Runs once a registration has succeeded (EventsLoader) and tells the sign-in screens, which
 * collect [getEventsFlow] to end their loading state.
 */
interface SuccessRegisterUseCase {
    suspend fun execute(): CommonResult<*>

    suspend operator fun invoke(): CommonResult<*> = execute()

    fun getEventsFlow(): SharedFlow<Unit>
}
