/*
 * Implements ExperimentsRepository by running each request in externalScope's coroutine context
 * instead of the caller's, and forwards the SafeRequestsApi interface to the injected instance.
 * getFeatureFlags runs FeatureFlagsFetchAction with this repository as its dependency, and
 * getTestingFeatures runs GetExperimentSuspend and casts its result.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.repositories.experiments.models.GetFeatureFlagsRequest
import com.api.core.backend.repositories.experiments.models.TestingFeaturesParamsRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class ExperimentsRepositoryImpl(
    val experimentsDataSource: ExperimentsApi,
    private val externalScope: CoroutineScope,
    private val safeRequestsApi: SafeRequestsApi,
    val startVersionProvider: PreferenceStringStorage,
) : ExperimentsRepository,
    SafeRequestsApi by safeRequestsApi {

    /**
     * tryOrNull (in FeatureFlagsFetchAction) comes from the SafeRequestsApi delegate; the call runs in externalScope's
     * coroutine context, not the caller's.
     */
    override suspend fun getFeatureFlags(params: GetFeatureFlagsRequest): CommonResult<FeatureFlagModel> {
        return withContext(externalScope.coroutineContext) {
            FeatureFlagsFetchAction(params, this@ExperimentsRepositoryImpl)()
        }

    }

    override suspend fun getTestingFeatures(
        params: TestingFeaturesParamsRequest,
    ): CommonResult<TestingFeaturesDataModel?> {
        return withContext(externalScope.coroutineContext) {
            // The cast is unchecked, so a result with a different payload type fails only later,
            // where the data is read.
            @Suppress("UNCHECKED_CAST")
            GetExperimentSuspend(this@ExperimentsRepositoryImpl, params).run() as CommonResult<TestingFeaturesDataModel?>
        }
    }

}
