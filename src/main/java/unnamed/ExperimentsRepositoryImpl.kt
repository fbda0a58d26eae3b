package unnamed

import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.repositories.experiments.models.GetFeatureFlagsRequest
import com.api.core.backend.repositories.experiments.models.TestingFeaturesParamsRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class ExperimentsRepositoryImpl(
    private val experimentsDataSource: ExperimentsApi,
    private val externalScope: CoroutineScope,
    private val safeRequestsApi: SafeRequestsApi,
    private val startVersionProvider: PreferenceStringStorage,
) : ExperimentsRepository,
    SafeRequestsApi by safeRequestsApi {

    /**
     * tryOrNull comes from the SafeRequestsApi delegate; the call runs in externalScope's
     * coroutine context, not the caller's.
     */
    override suspend fun getFeatureFlags(params: GetFeatureFlagsRequest): CommonResult<FeatureFlagModel> {
        return withContext(externalScope.coroutineContext) {
            tryOrNull {
                experimentsDataSource.getFeatureFlags(params)
            }
        }

    }

    override suspend fun getTestingFeatures(
        params: TestingFeaturesParamsRequest,
    ): CommonResult<TestingFeaturesDataModel?> {
        return withContext(externalScope.coroutineContext) {
            // The explicit nullable type argument keeps the result typed as
            // CommonResult<TestingFeaturesDataModel?>, matching the declared return type.
            tryOrNull<TestingFeaturesDataModel?> {
                experimentsDataSource.getTestingFeature(params)
            }
        }
    }

}
