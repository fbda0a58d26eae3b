package unnamed

import com.api.core.backend.repositories.experiments.models.GetFeatureFlagsRequest

class FeatureFlagsFetchAction(
    private val request: GetFeatureFlagsRequest,
    private val repository: ExperimentsRepositoryBase
) {
    /**
     * Any result passes through repository.tryOrNull, so callers must handle null as well as a
     * response.
     */
    suspend operator fun invoke(): Some<FeatureFlagsResponse>? {
        return repository.tryOrNull {
            // Only parameters that have a value are sent
            val query = mapOf<String, String?>(
                "uid" to request.getAdId(),
                "startVersion" to request.getStartVersion(),
                "language" to request.getLanguage(),
                "currency" to request.getCurrency(),
                "is-activated" to request.getIsActivated()?.toString(),
                "user-reg-type" to request.getUserRegType()?.getQuery()
            ).filterValues { it != null } as Map<String, String>

            // Map keys become query parameter names as written, so spellings like "is-activated"
            // must match the endpoint.
            val response = repository.experimentsDataSource.getFeatureFlags(query)

            response
        }
    }
}
