/*
 * Base for an OkHttp-backed engine that adds the engine interceptor to the client's send pipeline
 * and shuts down once. close flips an atomic flag, completes the engine's job, and closes a
 * closeable dispatcher only after that job finishes, ignoring any error it throws. The coroutine
 * context is built lazily on first access.
 */
package unnamed

import java.io.Closeable
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

internal abstract class OkHttpEngineBase : HttpClientEngine {
    override val engineName: String = "ktor-okhttp"

    @Volatile
    private var closed = 0

    override fun install(client: HttpClient) {
        client.sendPipeline.intercept(SendPipelinePhases.Engine, EngineInterceptor(client, this, null))
    }

    override fun close() {
        // Only the first caller moves closed from 0 to 1; every later call returns here.
        if (!CLOSED_UPDATER.compareAndSet(this, 0, 1)) return
        val job = coroutineContext[Job] as? CompletableJob ?: return
        job.complete()
        job.invokeOnCompletion {
            val dispatcher = (this@OkHttpEngineBase as OkHttpEngine).dispatcher
            try {
                when {
                    dispatcher is CloseableDispatcher -> dispatcher.close()
                    dispatcher is Closeable -> dispatcher.close()
                }
            } catch (cause: Throwable) {}
        }
    }

    override val supportedCapabilities: Set<HttpClientEngineCapability<*>> get() = emptySet()

    private val coroutineContextLazy: Lazy<CoroutineContext> = lazy(ContextWrappedInvoker(this))

    override val coroutineContext: CoroutineContext by coroutineContextLazy

    private companion object {
        private val CLOSED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(OkHttpEngineBase::class.java, "closed")
    }
}
