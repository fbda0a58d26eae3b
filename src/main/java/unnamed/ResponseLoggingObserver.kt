/*
 * Logs a response body through the logger stored in the call's attributes, unless the level is
 * NONE or the call carries the disable-logging key.
 */
package unnamed

class ResponseLoggingObserver(
    val logging: Logging
) : suspend (HttpResponse) -> Unit {
    override suspend fun invoke(response: HttpResponse) {
        if (logging.level == LogLevel.NONE ||
            response.call.attributes.contains(LoggingKeys.disableLogging)
        ) {
            return
        }
        val logger = response.call.attributes.get(LoggingKeys.callLogger)
        val log = StringBuilder()
        try {
            logResponseBody(log, Logger.contentType(response), response.content)
        } catch (cause: Throwable) {
            // a failing body read still writes out what was collected
        } finally {
            // This runs even when reading the body fails, so the text collected so far is written
            // and the response log is closed.
            val text = log.toString().trim()
            logger.logResponseBody(text)
            logger.closeResponseLog()
        }
    }
}
