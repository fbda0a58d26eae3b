package unnamed

import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.repositories.experiments.models.FeatureFlagsResponse
import com.api.core.backend.repositories.experiments.models.GetFeatureFlagsRequest
import com.api.core.backend.repositories.experiments.models.TestingFeaturesParamsRequest
import com.api.core.backend.repositories.experiments.models.TestingFeaturesParamsResponse

/** The experiments backend: the feature flags for a user and the group of an A/B test; a failed call is a ResultError. */
interface ExperimentsRepository {
    suspend fun getFeatureFlags(params: GetFeatureFlagsRequest): CommonResult<FeatureFlagModel>

    suspend fun getTestingFeatures(params: TestingFeaturesParamsRequest): CommonResult<TestingFeaturesDataModel?>
}

/** The repository under the name its request blocks (FeatureFlagsFetchAction, GetExperimentSuspend) take it by. */
typealias ExperimentsRepositoryBase = ExperimentsRepositoryImpl

/** The feature flags as the experiments API answers them. */
typealias FeatureFlagModel = FeatureFlagsResponse

/** An A/B test's answer as the experiments API gives it. */
typealias TestingFeaturesDataModel = TestingFeaturesParamsResponse
