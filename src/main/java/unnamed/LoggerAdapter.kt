package unnamed

import io.ktor.client.HttpClient
import io.ktor.client.plugins.logging.Logger as MessageLogger
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class LoggerAdapter : MessageLogger {
    /**
     * Messages go to the HttpClient logger, not one named for this class.
     */
    private val logger: Logger = LoggerFactory.getLogger(HttpClient::class.java)
    override fun log(message: String) {
        logger.info(message)
    }
}
