package unnamed

import android.content.Context
import com.api.feature.analytics.reporters.ReporterApi

class InvestmentExperimentTracker(
    context: Context,
    subIdProvider: SubIdProvider,
    val localExperiment: LocalExperiment,
    experimentsProvider: ExperimentsProviderApi,
    experimentRepository: ExperimentsRepository,
    reporter: ReporterApi,
) : BaseExperimentTracker(
    context,
    subIdProvider,
    experimentsProvider,
    experimentRepository,
    reporter) {

    /**
     * Every event uses the CURRENT_INVESTMENT flow type and whether the experiment is on, read from
     * localExperiment on each call.
     */
    override fun createEvent(): StepRequestData {
        return StepRequestData(
            type = FlowType.CURRENT_INVESTMENT,
            isOn = localExperiment.isEnabled()
        )
    }
}
