package unnamed

import android.content.Context

import com.api.feature.analytics.reporters.ReporterApi

/**
 * Only localExperiment is kept here. The other arguments go straight to the base class.
 */
class SubscriptionExperimentModel(
    context: Context,
    subIdProvider: AccountSession,
    val localExperiment: LocalExperiment,
    experimentsProvider: ExperimentsProvider2,
    experimentRepository: ExperimentsRepository,
    reporter: ReporterApi
) : ExperimentModelBase(context, subIdProvider, experimentsProvider, experimentRepository, reporter) {
    /**
     * The flow type is always SUBSCRIPTION. Whether it is on is read again on every call, so it can
     * change between configs.
     */
    override fun createEvent(): StepRequestData = StepRequestData(FlowType.SUBSCRIPTION, localExperiment.isEnabled())
}
