/*
 * Fetches testing features for the request's experiment name and ad id from the repository's data
 * source.
 */
package unnamed

import com.api.core.backend.repositories.experiments.models.TestingFeaturesParamsRequest
import kotlinx.coroutines.flow.firstOrNull

class GetExperimentInnerSuspend(private val repository: ExperimentsRepositoryBase, private val request: TestingFeaturesParamsRequest) {
    suspend fun run(): Any? {
        // The third argument is the first start-version value followed by " Test", or an empty
        // string when that value is null or the flow ends without one.
        return repository.experimentsDataSource.getTestingFeatures(
            request.experimentName,
            request.adId,
            repository.startVersionProvider.flow.firstOrNull()?.let { "$it Test" }.orEmpty(),
        )
    }
}
