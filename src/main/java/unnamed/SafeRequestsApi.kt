/*
 * Wraps suspend request blocks so that failures come back as CommonResult errors instead of thrown
 * exceptions, while coroutine cancellation still propagates. Implementers turn messages, HTTP
 * exceptions and CommonError values into ResultError, and the two default wrappers send known
 * network exceptions to specific errors and everything else through resultFromMessage.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

interface SafeRequestsApi {

    fun resultFromMessage(fallbackMessage: String): ResultError

    val state: StateApi<*>

    suspend fun <T> tryOrNullLegacy(block: suspend () -> T): CommonResult<T>

    suspend fun <T> tryOrNull(block: suspend () -> T): CommonResult<T>

    /**
     * Wraps the block's value in ResultOk. A ConnectException maps to the error found or created
     * for the VPN code, and any other non-HTTP failure reports only its simple class name.
     */
    suspend fun <T : Any> tryOrNullWithErrorDefault(block: suspend () -> T): CommonResult<T> {

        return try {
            ResultOk(block.invoke())
        } catch (e: ConnectException) {
            ResultError(CommonError.findOrCreateError(CommonError.Codes.VPN.value))
        } catch (e: HttpException) {
            resultFromThrowable(e)
        } catch (e: CancellationException) {
            // Cancellation is rethrown ahead of the Throwable catch-all, or a cancelled coroutine
            // would return an error result.
            throw e
        } catch (e: Throwable) {
            resultFromMessage(e::class.java.simpleName)
        }
    }

    /**
     * The block already returns a CommonResult, so its own ResultError passes through unchanged.
     * Both ConnectException and UnknownHostException become NotWebSocketConnection.
     */
    suspend fun <T> tryOrNullWithError(block: suspend () -> CommonResult<T>): CommonResult<T> {

        return try {
            block.invoke()
        } catch (e: SocketTimeoutException) {
            resultFromError(CommonError.TimeoutException())
        } catch (e: ConnectException) {
            resultFromError(CommonError.NotWebSocketConnection())
        } catch (e: HttpException) {
            resultFromThrowable(e)
        } catch (e: UnknownHostException) {
            resultFromError(CommonError.NotWebSocketConnection())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            resultFromMessage(e.message ?: e::class.java.name)
        }
    }

    fun resultFromThrowable(throwable: HttpException): ResultError

    fun resultFromError(error: CommonError): ResultError
}
