package unnamed

import androidx.lifecycle.LiveData
import com.squareup.moshi.Moshi
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The setting that points the chat SDK at another chat server: the system property `chat.url`
 * (e.g. `http://127.0.0.1:<port>`, a stand-in on this machine). It replaces the SDK's own host,
 * from which the chat's config names the others; a plain `http` server is reached over plain
 * `http` and `ws`. Unset, the SDK keeps its hosts.
 */
object ChatServerSetting {
    private val url: String? get() = System.getProperty("chat.url")?.takeIf { it.isNotBlank() }

    /** The SDK's base URL, or [default]. */
    fun url(default: String): String = url?.trimEnd('/')?.plus("/") ?: default

    /** [secure] ("https" or "wss"), or its plain form when the setting names a plain http server. */
    fun scheme(secure: String): String = if (url?.startsWith("http://") == true) secure.removeSuffix("s") else secure
}

/** The retrofit Response under the name the SDK's result adapter takes it by. */
typealias Response<T> = retrofit2.Response<T>

/**
 * The chat SDK's HTTP module: its client, whose calls go to the host their "url" header names
 * ("sdk" the SDK's own, "node" the chat server, "api" its API, from the config), and the retrofit
 * parts (Moshi, results as LiveData).
 */
class ChatApiModule {
    fun client(sdkContext: SdkContext, storage: ChatSettings): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(HostInterceptor(storage))
        .build()

    fun converterFactory(moshi: Moshi): Converter.Factory = MoshiConverterFactory.create(moshi)

    /** Sends each call to the host its "url" header names, and drops that header. */
    class HostInterceptor(private val storage: ChatSettings) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            val request = chain.request()
            val host = when (request.header("url")) {
                "node" -> storage.host
                "api" -> storage.apiHost
                else -> null
            }
            val builder = request.newBuilder().removeHeader("url")
            if (!host.isNullOrBlank()) {
                val (name, port) = host.split(':').let { it[0] to it.getOrNull(1)?.toIntOrNull() }
                val url = request.url.newBuilder().scheme(ChatServerSetting.scheme("https")).host(name)
                if (port != null) url.port(port)
                builder.url(url.build())
            }
            return chain.proceed(builder.build())
        }
    }
}

/** A REST answer of the chat server: its body, or why there is none. */
sealed class ApiResponse<T> {
    data class Success<T>(val body: T) : ApiResponse<T>()
    data class Error<T>(val message: String) : ApiResponse<T>()
}

/**
 * A REST result as it loads: [status] 0 loading, 1 success, 2 error; its data, its error, the time
 * it loaded from, and the answer's headers.
 */
class Resource<T>(
    private val status: Int,
    private val data: T?,
    private val error: Throwable?,
    private val timestamp: Long? = null,
    val headers: Map<String, List<String>> = emptyMap(),
) {
    fun status() = status
    fun data() = data
    fun error() = error
    fun timestamp() = timestamp

    companion object {
        fun <T> loading(): Resource<T> = Resource(0, null, null, System.currentTimeMillis())
        fun <T> success(data: T?, headers: Map<String, List<String>> = emptyMap()): Resource<T> = Resource(1, data, null, null, headers)
        fun <T> error(error: Throwable): Resource<T> = Resource(2, null, error)
    }
}

/** A call's outcome: the status code, body and headers, or the error it ended with. */
class ApiResult<T> private constructor(
    val statusCode: Int,
    val data: T?,
    val headers: Map<String, List<String>>,
    val error: Throwable?,
) {
    constructor(statusCode: Int, data: T?, headers: Map<String, List<String>>) : this(statusCode, data, headers, null)
    constructor(statusCode: Int, error: Throwable) : this(statusCode, null, emptyMap(), error)
    constructor(error: Throwable) : this(0, null, emptyMap(), error)

    /** Makes results of answers and failures. */
    interface Factory {
        fun <T> fromResponse(response: Response<T>): ApiResult<T>
        fun <T> fromThrowable(throwable: Throwable): ApiResult<T>
    }
}

/**
 * The call adapter of the SDK's APIs: a call returning LiveData of ApiResponse or of Resource runs
 * when the LiveData first becomes active, its answer made a result by [results].
 */
class CallAdapterFactoryProvider(
    private val module: ChatApiModule,
    private val schedulers: Provider<ExecutorProvider>,
    private val results: Factory<Any>,
) : Provider<CallAdapter.Factory> {
    override fun get(): CallAdapter.Factory = LiveDataCallAdapterFactory(results.get() as ApiResult.Factory)

    class LiveDataCallAdapterFactory(private val results: ApiResult.Factory) : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            if (getRawType(returnType) != LiveData::class.java) return null
            val wrapper = getParameterUpperBound(0, returnType as ParameterizedType)
            val body = getParameterUpperBound(0, wrapper as ParameterizedType)
            return when (getRawType(wrapper)) {
                ApiResponse::class.java -> Adapter<Any?, ApiResponse<Any?>>(body, results) { result ->
                    result.error?.let { ApiResponse.Error(it.localizedMessage ?: it.toString()) }
                        ?: ApiResponse.Success(result.data)
                }
                Resource::class.java -> Adapter<Any?, Resource<Any?>>(body, results) { result ->
                    result.error?.let { Resource.error(it) } ?: Resource.success(result.data, result.headers)
                }
                else -> null
            }
        }
    }

    private class Adapter<T, R>(
        private val body: Type,
        private val results: ApiResult.Factory,
        private val wrap: (ApiResult<T>) -> R,
    ) : CallAdapter<T, LiveData<R>> {
        override fun responseType() = body

        override fun adapt(call: Call<T>): LiveData<R> = object : LiveData<R>() {
            private val started = AtomicBoolean(false)

            override fun onActive() {
                if (!started.compareAndSet(false, true)) return
                call.enqueue(object : Callback<T> {
                    override fun onResponse(call: Call<T>, response: Response<T>) {
                        postValue(wrap(results.fromResponse(response)))
                    }

                    override fun onFailure(call: Call<T>, t: Throwable) {
                        postValue(wrap(results.fromThrowable(t)))
                    }
                })
            }
        }
    }
}
