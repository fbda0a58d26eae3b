package unnamed

import com.api.core.backend.domain.models.other.FeatureFlagsLoadingState
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.experiments.models.GetFeatureFlagsRequest
import kotlinx.coroutines.flow.firstOrNull

/**
 * Loads the backend feature flags for the user's request data (with the device's ad id and the
 * version the app was first started with) into [featureFlagsProvider], by flag name; reports
 * Success once a load has landed. A failed load keeps the values and the state as they were.
 */
class FeatureFlagsExperiment(
    private val experimentsRepository: ExperimentsRepository,
    private val featureFlagsProvider: FeatureFlagsProvider,
    private val accountSession: AccountSession,
    private val startVersionProvider: PreferenceStringStorage,
) {
    suspend fun loadFeatureFlags(data: FeatureFlagsRequestData, onState: (FeatureFlagsLoadingState) -> Unit) {
        val request = GetFeatureFlagsRequest(
            (accountSession.fetchToken() as String?).orEmpty(), startVersionProvider.flow.firstOrNull()?.ifEmpty { null },
            data.language, data.currency, data.isActivated, data.userRegType,
        )
        val result = experimentsRepository.getFeatureFlags(request) as? ResultOk ?: return
        // Amounts per currency are read as Doubles (FeatureFlagValueManager); flags the answer lacks are left out.
        featureFlagsProvider.setLoadedResult(result.result.javaClass.declaredFields.mapNotNull { field ->
            field.isAccessible = true
            val value = field.get(result.result)?.let { v -> if (v is Map<*, *>) v.mapValues { (it.value as? Number)?.toDouble() } else v }
            value?.let { field.name to it }
        }.toMap())
        onState(FeatureFlagsLoadingState.Success)
    }
}
