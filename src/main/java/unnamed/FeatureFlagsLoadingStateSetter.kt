/*
 * One-argument function object that writes each feature-flags loading state it receives into the
 * owner's app data repository.
 */
package unnamed

import com.api.core.backend.domain.models.other.FeatureFlagsLoadingState
import kotlin.jvm.internal.Lambda

internal class FeatureFlagsLoadingStateSetter(
    private val owner: UpdateListenerForFeatureFlags
) : Lambda<Unit>(1), Function1<FeatureFlagsLoadingState, Unit> {

    override fun invoke(p1: FeatureFlagsLoadingState) {
        owner.appDataRepository.featureFlagsState.value = p1
    }
}
