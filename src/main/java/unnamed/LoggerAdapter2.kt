package unnamed

/**
 * Forwards every interceptor log message unchanged to ProtocolHelper.log.
 */
class LoggerAdapter2 : LoggingInterceptor.Logger {
    override fun log(message: String) {
        ProtocolHelper.log(message)
    }
}
