package unnamed

import android.content.Context
import com.api.feature.analytics.reporters.ReporterApi

/**
 * Base of the experiment trackers that tell the experiments provider which flow a user is in
 * (InvestmentExperimentTracker, ReRegistrationFlowProvider, SubscriptionExperimentModel): each
 * makes its flow's [StepRequestData] in [createEvent].
 */
abstract class BaseExperimentTracker(
    protected val context: Context,
    protected val subIdProvider: SubIdProvider,
    protected val experimentsProvider: ExperimentsProviderApi,
    protected val experimentsRepository: ExperimentsRepository,
    protected val reporter: ReporterApi,
) {
    abstract fun createEvent(): StepRequestData
}

/** The tracker base under the names the step providers take it by. */
typealias BaseStepProvider = BaseExperimentTracker

typealias ExperimentModelBase = BaseExperimentTracker
