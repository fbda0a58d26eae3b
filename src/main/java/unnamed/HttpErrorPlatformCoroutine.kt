/*
 * Awaits block and wraps its result in ResultOk; any exception propagates unwrapped.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.ResultOk

class HttpErrorPlatformCoroutine<Data : Any>(
    private val block: suspend () -> Data,
) {
    suspend fun run(): ResultOk<Data> = ResultOk(block())
}
