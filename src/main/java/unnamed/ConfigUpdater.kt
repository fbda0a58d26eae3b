/*
 * On start, launches an IO coroutine that waits for the first non-null app data. It emits that
 * data's events to the config provider, then passes its show flag to the use case. start returns
 * without waiting for any of this.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**Changes emitted events*/
class ConfigUpdater(
    private val appDataRepository: AppDataRepository,
    private val configEventsProvider: ConfigEventsProvider,
    private val isShowUseCase: IsShowUseCase
) : Startable {

    override suspend fun start() {
        AppScope.launch(Dispatchers.IO) {
            val data = appDataRepository.placeholderState.filterNotNull().first()
            configEventsProvider.emit(data.events)
            isShowUseCase.execute { data.isShow }
        }
    }

    override fun stop() = Unit
}
