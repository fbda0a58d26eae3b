/*
 * Produces deposit activation steps as a flow. Whenever the activation state or the
 * minimum-deposit flow emits, it preloads images and builds a DepositStep from fixed string
 * resources, an image and the current minimum deposit.
 */
package unnamed

import com.api.core.backend.repositories.app_data.models.CommonConfig
import com.api.core.backend.repositories.user.models.common.CommonUser
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class DepositStepProvider(
    appDataRepository: AppDataRepository,
    depositValuesProvider: DepositValuesProvider,
    private val imagesUrlProvider: ImagesUrlProvider,
    private val activationStateProviderApi: ActivationStateProvider,
) : DepositStepProviderApi {

    /**
     * Emits the minimum deposit once both placeholder and user state are non-null, and again on
     * every later change of either; the two values themselves are ignored.
     */
    private val stepsFlow = combine(
        appDataRepository.placeholderState.filterNotNull(),
        appDataRepository.userState.filterNotNull()
    ) { _: CommonConfig, _: CommonUser -> depositValuesProvider.minDeposit() }

    suspend fun loadDepositStep(): DepositStep {
        imagesUrlProvider.preload()
        val titleResId = StringResourceIds.activation_banner_make_deposit_title
        val img = "https://app.example/images/activation-steps/deposit.png"
        // Each first() collects stepsFlow anew, so it suspends until both repository states are
        // non-null, and the minimum deposit is read twice per load.
        val details = listOf(stepsFlow.first())
        val descrResId = StringResourceIds.make_a_deposit_description
        val descrResArgs = listOf(AppStringIds.platform_name, stepsFlow.first())
        return DepositStep(img, titleResId, details, descrResId, descrResArgs)
    }

    /**
     * Each emission from either side triggers a full loadDepositStep, which collects stepsFlow
     * again inside the combine.
     */
    override fun steps() = activationStateProviderApi.currentActivationState
        .combine(stepsFlow) { _, _ -> loadDepositStep() }
        .filterNotNull()
}
