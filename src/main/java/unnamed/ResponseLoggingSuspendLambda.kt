/*
 * Wraps a response pipeline step so that when a later step throws, the failure is written to the
 * call's logger, the log is closed and the same error is rethrown.
 */
package unnamed

import io.ktor.client.plugins.logging.LogLevel

internal class ResponseLoggingSuspendLambda(
    private val config: ResponseLogging,
) : suspend (ContextPipeline<HttpResponseContainer>, HttpResponseContainer) -> Unit {

    override suspend fun invoke(
        pipeline: ContextPipeline<HttpResponseContainer>,
        response: HttpResponseContainer,
    ) {
        // Logging is skipped entirely at level NONE or when the call carries the disable-logging
        // attribute.
        if (config.level === LogLevel.NONE ||
            (pipeline.context as ClientCall).attributes.contains(LoggingKeys.disableLogging)
        ) {
            return
        }
        try {
            pipeline.proceed()
        } catch (cause: Throwable) {
            val builder = StringBuilder()
            val call = pipeline.context as ClientCall
            val logger = call.attributes[LoggingKeys.callLogger]
            ResponseLogging.log(
                config,
                builder,
                call.request,
                cause
            )
            logger.log(builder.toString())
            logger.closeLog()
            throw cause
        }
    }
}
