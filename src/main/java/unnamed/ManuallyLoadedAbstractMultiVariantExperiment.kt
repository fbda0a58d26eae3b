/*
 * Multi-variant experiment that starts loading its data in its constructor, while the automatic
 * loading path is overridden to do nothing. Loading runs in an AppScope coroutine on
 * Dispatchers.Default and calls loadExperimentProvider.load().
 */
package unnamed

import android.content.Context
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Мультивариантный эксперимент, данные которого загружаются вручную
 * через [loadExperimentProvider] сразу после создания.
 *
 * @param loadExperimentProvider Поставщик загрузки данных эксперимента.
 */
abstract class ManuallyLoadedAbstractMultiVariantExperiment(
    context: Context,
    subIdProvider: SubIdProvider,
    experimentsProvider: ExperimentsProviderApi,
    experimentsRepository: ExperimentsRepository,
    reporter: ReporterApi,
    val loadExperimentProvider: LoadExperimentProvider
) : AbstractMultiVariantExperiment(
    context,
    subIdProvider,
    experimentsProvider,
    experimentsRepository,
    reporter
) {
    /**
     * Функция загрузки эксперимента.
     */
    private suspend fun loadExperiment() {
        coroutineScope {
            loadExperimentProvider.load()
        }
    }

    override suspend fun loadAutomatically() = Unit

    /**
     * This runs after the constructor properties are set, so loadExperimentProvider is available,
     * and the constructor returns without waiting for the load.
     */
    init {
        AppScope.launch(Dispatchers.Default) { loadExperiment() }
    }
}
