package unnamed

import com.api.core.backend.domain.models.resultModels.CommonResult

/**
 * Waits until the feature flags are loaded (or are not needed): ok when they are, an error when
 * the wait runs out.
 */
interface AwaitFeatureFlagsUseCase {
    suspend fun await(): CommonResult<*>

    suspend operator fun invoke(): CommonResult<*> = await()
}
