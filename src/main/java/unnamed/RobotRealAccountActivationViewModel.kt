/*
 * Turns the user's short-profile state into a flow of activation steps. A non-null user maps to
 * true and null maps to false, and each boolean picks the active or inactive step from
 * ActivationStepsProviderApi. The chain is built from hand-written Flow and FlowCollector classes,
 * so nothing runs until stepsFlow is collected. Each collection collects shortUserState anew and
 * emits one step per upstream value, without filtering repeats, so two different non-null users in
 * a row emit the active step twice.
 */
package unnamed

import com.api.core.backend.repositories.user.models.common.CommonShortUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RobotRealAccountActivationViewModel(
    appDataRepository: AppDataRepository,
    private val activationStepsProviderApi: ActivationStepsProviderApi,
) : BaseViewModel() {

    /**
     * Built at construction but cold: the provider API is called only while a collector is active,
     * once per upstream value.
     */
    val stepsFlow: Flow<ActivationStep> = ActivationStepsSource(
        ActivationStateSource(appDataRepository.shortUserState),
        this,
    )

    private class ActivationStateSource(
        private val source: Flow<CommonShortUser?>,
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(ActivationBooleanMapper(collector))
        }
    }

    private class ActivationBooleanMapper(
        private val downstream: FlowCollector<Boolean>,
    ) : FlowCollector<CommonShortUser?> {

        override suspend fun emit(value: CommonShortUser?) {
            downstream.emit(value != null)
        }
    }

    private class ActivationStepsSource(
        private val source: Flow<Boolean>,
        private val viewModel: RobotRealAccountActivationViewModel,
    ) : Flow<ActivationStep> {

        override suspend fun collect(collector: FlowCollector<ActivationStep>) {
            source.collect(ActivationStepsEmitter(collector, viewModel))
        }
    }

    private class ActivationStepsEmitter(
        private val downstream: FlowCollector<ActivationStep>,
        private val viewModel: RobotRealAccountActivationViewModel,
    ) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            val step = when (value) {
                true -> viewModel.activationStepsProviderApi.stepWhenActive()
                false -> viewModel.activationStepsProviderApi.stepWhenInactive()
            }
            downstream.emit(step)
        }
    }
}
