/*
 * Retrofit interface with two suspending GET calls: one fetches a named experiment's parameters
 * for a user and start version, and the other fetches feature flags using an arbitrary query map.
 */
package unnamed

import com.api.core.backend.repositories.experiments.models.FeatureFlagsResponse
import com.api.core.backend.repositories.experiments.models.TestingFeaturesParamsResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ExperimentsApi {

    /**
     * Query values are marked encoded, so callers must pass them already URL-encoded.
     */
    @GET("api/v1/projects/example-project/tests/{experimentName}")
    suspend fun getTestingFeatures(
        @Path("experimentName") experimentName: String,
        @Query(value = "uid", encoded = true) userId: String,
        @Query(value = "startVersion", encoded = true) startVersion: String,
    ): TestingFeaturesParamsResponse

    @GET("api/v1/projects/example-project/feature-flags/")
    suspend fun getFeatureFlags(
        @QueryMap(encoded = true) options: Map<String, String>,
    ): FeatureFlagsResponse
}
