package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [Flow], который преобразует маршруты [NavRoute] из [MainActivityViewModel]
 * в состояния [NavigationState].
 *
 * Попутно обновляются флаги и значения во вьюмодели.
 */
class MappedFlow(
    private val viewModel: MainActivityViewModel,
    private val upstream: Flow<NavRoute>
) : Flow<NavigationState> {
    override suspend fun collect(collector: FlowCollector<NavigationState>) {
        upstream.collect { wa ->
            viewModel.navVisible = wa.visible
            // A null badgeCount leaves the previous badge value in place.
            wa.badgeCount?.let { viewModel.badgeLiveData.value = it.toInt() }
            viewModel.titleLiveData.value = wa.label

            // A new state object is emitted for every upstream route.
            val fk = viewModel.createState()
            // Active only when the setting is on and the incoming route equals the router's
            // current route.
            fk.isActive = viewModel.settings.isEnabled.value && (wa == viewModel.router.currentRoute())
            collector.emit(fk)
        }
    }
}
