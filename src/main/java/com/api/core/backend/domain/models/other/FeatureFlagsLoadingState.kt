package com.api.core.backend.domain.models.other

/**
 * Loading state of the feature flags held in AppDataRepository.featureFlagsState; callers wait
 * for Success at most loadingTimeout milliseconds.
 */
sealed class FeatureFlagsLoadingState {
    object Loading : FeatureFlagsLoadingState()

    object Success : FeatureFlagsLoadingState()

    companion object {
        /** How long callers wait for Success, in milliseconds. */
        const val loadingTimeout: Long = 10_000L

        fun timeoutMillis(): Long = loadingTimeout
    }
}
