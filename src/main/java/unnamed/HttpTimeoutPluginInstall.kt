/*
 * Applies HttpTimeout settings to a single request in a pipeline step. It uses the request's own
 * timeout capability if it has one; otherwise it registers a new one, but only when the plugin
 * config defines at least one timeout. With neither, it does nothing. Timeouts the request leaves
 * unset are filled from the plugin config. A finite request timeout then starts a timer coroutine
 * in scope that cancels the call's job when it fires. The timer is cancelled once the job
 * completes, so a call that finishes first stops it.
 */
package unnamed

import java.util.concurrent.CancellationException

import io.ktor.client.plugins.HttpRequestTimeoutException as RequestTimeoutException
import io.ktor.client.plugins.HttpTimeout as HttpTimeoutKey
import io.ktor.client.plugins.HttpTimeout.HttpTimeoutCapabilityConfiguration as HttpTimeoutCapability
import io.ktor.client.plugins.HttpTimeout.HttpTimeoutCapabilityConfiguration as HttpTimeoutConfig
import io.ktor.client.request.HttpRequestBuilder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class HttpTimeoutPluginInstall(
    private val pluginConfig: HttpTimeoutConfig,
    private val scope: CoroutineScope
) {
    operator fun invoke(pipelineContext: ContextPipeline<Any, HttpRequestBuilder>) {
        val requestBuilder = pipelineContext.context
        val capability = requestBuilder.getCapabilityOrNull(HttpTimeoutKey) ?:
        if (pluginConfig.requestTimeoutMillis == null &&
            pluginConfig.connectTimeoutMillis == null &&
            pluginConfig.socketTimeoutMillis == null) {
            null // don't register attribute when no individual timeout are defined in the plugin config
        } else {
            HttpTimeoutCapability().also {
                requestBuilder.setCapability(HttpTimeoutKey, it)
            }
        }

        capability ?: return

        fun setupTimeoutAttributes(requestTimeout: Long?) {
            // Long.MAX_VALUE disables the request timeout
            if (requestTimeout == null || requestTimeout == Long.MAX_VALUE) return

            val callJob = requestBuilder.executionContext
            // Launched in the plugin's scope rather than under the call job, so cancelling the
            // call does not stop the timer; the completion handler below does.
            val killer = scope.launch {
                delay(requestTimeout)

                val cause = RequestTimeoutException(requestBuilder)
                // The call ends by cancellation, and the timeout exception stays reachable as its
                // cause.
                val exception = CancellationException(cause.message!!)
                exception.initCause(cause)

                callJob.cancel(exception)
            }

            callJob.invokeOnCompletion { killer.cancel() }
        }

        // each timeout falls back to the plugin's value when the request sets none
        capability.connectTimeoutMillis = capability.connectTimeoutMillis ?: pluginConfig.connectTimeoutMillis
        capability.socketTimeoutMillis = capability.socketTimeoutMillis ?: pluginConfig.socketTimeoutMillis
        capability.requestTimeoutMillis = capability.requestTimeoutMillis ?: pluginConfig.requestTimeoutMillis

        // Example: a plugin request timeout of 5000 and none on the request gives a 5000 ms timer;
        // null or Long.MAX_VALUE starts none.
        setupTimeoutAttributes(capability.requestTimeoutMillis ?: pluginConfig.requestTimeoutMillis)
    }
}
