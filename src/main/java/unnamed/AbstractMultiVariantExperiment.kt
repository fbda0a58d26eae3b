package unnamed

import android.content.Context
import com.api.feature.analytics.reporters.ReporterApi

/**
 * The base of the multi-variant experiments: their inputs, and the load each makes on its own
 * (ManuallyLoadedAbstractMultiVariantExperiment makes none and loads through its provider).
 */
abstract class AbstractMultiVariantExperiment(
    context: Context,
    subIdProvider: SubIdProvider,
    experimentsProvider: ExperimentsProviderApi,
    experimentsRepository: ExperimentsRepository,
    reporter: ReporterApi,
) {
    abstract suspend fun loadAutomatically()
}

/** Loads an experiment's data when asked; [loadEvent] is the last load's event. */
interface LoadExperimentProvider {
    suspend fun load()

    val loadEvent: Any?
}

/** The manually loaded experiment under the name FilteringCollector1 takes it by. */
typealias ManuallyLoadedMultiVariantExperiment = ManuallyLoadedAbstractMultiVariantExperiment
