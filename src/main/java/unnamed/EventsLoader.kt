/*
 * Marks a successful registration. execute emits Unit on a local shared flow, then sends
 * ALL_DATA_LOADED to the provider's loading events, and then returns ok. The local flow has no
 * replay, so anyone who collects getEventsFlow after execute has run misses that signal.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultOk
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

open class EventsLoader(
    private val eventsFlowsProvider: EventsFlowsProvider,
) : SuccessRegisterUseCase {

    private val eventChannel = MutableSharedFlow<Unit>()

    private val eventsFlow = eventChannel.asSharedFlow()

    override suspend fun execute(): CommonResult<*> {
        eventChannel.emit(Unit)

        eventsFlowsProvider.loadingEvents.emit(EventsFlowsProvider.LoadingEvent.ALL_DATA_LOADED)

        return ResultOk(Unit)
    }

    override fun getEventsFlow(): SharedFlow<Unit> {
        return eventsFlow
    }
}
