/*
 * Bridges a Retrofit callback to a suspended coroutine: any received response, whatever its HTTP
 * status, resumes the continuation with it, and a failure resumes it by throwing that throwable.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume

class ResponseCallback(
    private val continuation: CancellableContinuation<Response<Any>>,
) : Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        continuation.resume(response)
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        continuation.resumeWith(Result.failure(t))
    }
}
