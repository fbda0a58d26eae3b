/*
 * Reports whether feature flags are ready to use. A registered user passes at once. Otherwise the
 * call waits, bounded by FeatureFlagsLoadingState.timeoutMillis(), for a Success loading state.
 */
package unnamed

import com.api.core.backend.domain.models.other.FeatureFlagsLoadingState
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk

class AwaitFeatureFlagsUseCaseBase(
    private val appData: AppDataRepository,
) : AwaitFeatureFlagsUseCase {

    override suspend fun await(): CommonResult<*> {
        // Registered users skip the flag wait entirely.
        return if (appData.regUserState.value.isRegistered) {
            ResultOk(Unit)
        } else {
            val ffState: FeatureFlagsLoadingState? =
                appData.featureFlagsState.firstOrNullWithTimeout(FeatureFlagsLoadingState.timeoutMillis()) {
                    it is FeatureFlagsLoadingState.Success
                }
            // A null from the timed wait means no Success state was obtained; it is reported as a
            // server error result rather than thrown.
            if (ffState == null) {
                ResultError(CommonError.OurServerError())
            } else {
                ResultOk(Unit)
            }
        }
    }
}
