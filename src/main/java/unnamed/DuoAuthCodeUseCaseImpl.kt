/*
 * Bridges the Duo auth steps through two shared flows. The first carries the auth type and replays
 * the latest value to new collectors. The second carries entered codes with no replay, so only
 * active collectors receive them. DuoAuthTypeFlow wraps the type stream and filters out NONE.
 */
package unnamed

import com.api.core.backend.domain.models.requestModels.DuoAuthType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class DuoAuthCodeUseCaseImpl(
    registerAndLoginParams: RegisterAndLoginParams,
) : GetCodeIfNeededFromDuoAuthUseCase {
    /**
     * replay = 1 lets a collector that subscribes late still see the current auth type.
     */
    private val authTypeFlow: MutableSharedFlow<DuoAuthType> =
        MutableSharedFlow(replay = 1)

    override val authTypeState: SharedFlow<DuoAuthType> =
        authTypeFlow.asSharedFlow()

    private val authTypeCollector: DuoAuthTypeFlow = DuoAuthTypeFlow(authTypeState)

    override fun getAuthTypeFlow(): DuoAuthTypeFlow {
        return authTypeCollector
    }

    /**
     * With no replay and no buffer, emit waits until every subscriber has taken the code. If no
     * one is collecting, the code is dropped.
     */
    private val codeFlow = MutableSharedFlow<String>()

    override val codeRequests = codeFlow.asSharedFlow()

    override suspend fun emitDuoAuthCode(code: String) {
        codeFlow.emit(code)
    }

    override suspend fun emitAuthType(type: DuoAuthType) {
        authTypeFlow.emit(type)
    }

    class DuoAuthTypeFlow(private val authTypeState: SharedFlow<DuoAuthType>) :
        Flow<DuoAuthType> {
        /**
         * This never completes on its own, because a shared flow never completes.
         */
        override suspend fun collect(collector: FlowCollector<DuoAuthType>) {
            authTypeState.collect {
                if (it != DuoAuthType.NONE) {
                    collector.emit(it)
                }
            }
        }
    }
}
