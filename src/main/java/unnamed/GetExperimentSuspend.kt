/*
 * Runs the inner experiment fetch for the request inside the repository's tryOrNull and returns
 * its result.
 */
package unnamed

import com.api.core.backend.repositories.experiments.models.TestingFeaturesParamsRequest

class GetExperimentSuspend(private val repository: ExperimentsRepositoryBase, private val request : TestingFeaturesParamsRequest) {

    suspend fun run(): Any? = repository.tryOrNull {
        GetExperimentInnerSuspend(repository, request).run()
    }
}
