/*
 * Request data for feature flags; every field is optional and defaults to null.
 */
package unnamed

import com.api.core.backend.repositories.experiments.models.UserRegType

data class FeatureFlagsRequestData(
    val language: String? = null,
    val currency: String? = null,
    val isActivated: Boolean? = null,
    val userRegType: UserRegType? = null,
)
