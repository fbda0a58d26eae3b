/*
 * Builds the step request for the re-registration flow and passes along whether the local
 * experiment is enabled. The remaining constructor arguments go straight to the base step
 * provider.
 */
package unnamed

import android.content.Context
import com.api.feature.analytics.reporters.ReporterApi

class ReRegistrationFlowProvider(
    context: Context,
    subIdProvider: SubIdProvider,
    private val localExperiment: LocalExperiment,
    experimentsProvider: ExperimentsProviderApi,
    experimentRepository: ExperimentsRepository,
    reporter: ReporterApi
) : BaseStepProvider(context, subIdProvider, experimentsProvider, experimentRepository, reporter) {

    override fun createEvent(): StepRequestData {
        return StepRequestData(FlowType.RE_REGISTRATION_FLOW, localExperiment.isEnabled())
    }
}
