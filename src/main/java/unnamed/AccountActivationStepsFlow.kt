/*
 * Turns each upstream emission into a freshly built list of activation steps. The emitted config
 * itself is ignored and only acts as a trigger. Each visible step is then copied as is, except
 * Deposit steps, which get freshly fetched values and, while the experiment is enabled, a fixed
 * half-way progress.
 */
package unnamed

import com.api.core.backend.repositories.app_data.models.CommonConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccountActivationStepsFlow(
    private val upstream: Flow<CommonConfig?>,
    private val stepsProvider: ActivationBannerProvider,
) : Flow<List<MainInfoState>> {
    override suspend fun collect(collector: FlowCollector<List<MainInfoState>>) {
        upstream.collect { _ ->
            val fetched = stepsProvider.visibleItems.map { step ->
                when (step.type) {
                    BannerItemType.Deposit -> {
                        val values = stepsProvider.depositValuesProvider.fetchValues()
                        val newStep = step.copy(values = values.asList())
                        // Under the experiment, the Deposit step shows as step one of two, so 50
                        // percent progress.
                        if (stepsProvider.disableNotOurAccountExperiment.isEnabled()) {
                            newStep.copy(
                                progressTitle = "1/2",
                                progress = 50.toPercentValue(),
                            )
                        } else {
                            newStep
                        }
                    }

                    else -> step
                }
            }
            collector.emit(fetched)
        }
    }
}
