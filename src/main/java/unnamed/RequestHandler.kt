package unnamed

import com.api.core.backend.domain.models.resultModels.CommonError

/**
 * Opens (execute), reopens (refresh) and closes (cancel) the trading WebSocket connection;
 * CoroutineExecutorWrapper runs it over the request executor. The Kotlin form of
 * RequestHandler.java, whose continuation-passing methods Kotlin callers can't suspend on.
 */
interface RequestHandler {
    /** Connects; error hears each connection error. True once connected. */
    suspend fun execute(error: (CommonError) -> Unit = IgnoreErrorsLambda): Boolean

    /** Reconnects with errors ignored; true once connected again. */
    suspend fun refresh(): Boolean

    suspend fun cancel()

    /** execute with every error ignored. */
    suspend fun executeDefault(): Boolean = execute(IgnoreErrorsLambda)
}

/** RequestHandler under the name the screens' view models and NetworkManager take it by. */
typealias InitializeExecutorUseCase = RequestHandler
