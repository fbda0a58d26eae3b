package unnamed

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class LoggerAdapter : MessageLogger {
    /**
     * Messages go to the zp3 logger, not one named for this class.
     */
    private val logger: Logger = LoggerFactory.getLogger(zp3::class.java)
    override fun info(message: String) {
        logger.info(message)
    }
}
