/*
 * Fetches feature flags for one request by turning its fields into query parameters and calling
 * the experiments data source inside repository.tryOrNull.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.repositories.experiments.models.FeatureFlagsResponse
import com.api.core.backend.repositories.experiments.models.GetFeatureFlagsRequest

class FeatureFlagsFetchAction(
    private val request: GetFeatureFlagsRequest,
    private val repository: ExperimentsRepositoryBase
) {
    /**
     * Any result passes through repository.tryOrNull, so a failed call comes back as a ResultError.
     */
    suspend operator fun invoke(): CommonResult<FeatureFlagsResponse> {
        // For example, a request with only adId and language set yields the query {uid, language}.
        // isActivated is sent as its toString text, and userRegType as its query value.
        return repository.tryOrNull {
            // Only parameters that have a value are sent
            val query = mapOf<String, String?>(
                "uid" to request.adId,
                "startVersion" to request.startVersion,
                "language" to request.language,
                "currency" to request.currency,
                "is-activated" to request.isActivated?.toString(),
                "user-reg-type" to request.userRegType?.query
            ).filterValues { it != null } as Map<String, String>

            val response = repository.experimentsDataSource.getFeatureFlags(query)

            response
        }
    }
}
