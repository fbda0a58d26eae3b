/*
 * Turns responses into ApiResult values. Successes carry status code, body and headers, failures
 * carry status code and a validation exception parsed from the JSON error body, and throwables are
 * wrapped as-is.
 */
package unnamed

import com.fensanix.sdk.network.retrofit.error.ErrorResponse
import com.squareup.moshi.Moshi
import okhttp3.internal.readBomAsCharset
import unnamed.Response
import java.io.IOException

class ResultCallAdapterFactory(
    moshi: Moshi
) : ApiResult.Factory {
    private val moshi = moshi

    @Throws(IOException::class)
    override fun <T> fromResponse(response: Response<T>): ApiResult<T> {
        return if (response.raw().isSuccessful) {
            ApiResult(
                statusCode = response.raw().code,
                data = response.body(),
                headers = response.raw().headers.toMultimap()
            )
        } else {
            // A failed response must have an error body, or this throws.
            val responseBody = response.errorBody()!!
            val source = responseBody.source()
            // use closes the source once the string is read.
            val responseBodyString = source
                .use {
                    val charset = responseBody.contentType()?.charset(Charsets.UTF_8)
                    // A byte-order mark overrides the content type's charset, which falls back to
                    // UTF-8.
                    source.readString(source.readBomAsCharset(charset ?: Charsets.UTF_8))
                }

            val errorResponse = moshi.adapter(ErrorResponse::class.java).fromJson(responseBodyString)!!
            ApiResult(response.raw().code, ValidationErrorsException(errorResponse.errors))
        }
    }

    override fun <T> fromThrowable(throwable: Throwable): ApiResult<T> {
        return ApiResult(throwable)
    }
}
