package unnamed

import okhttp3.internal.platform.Platform
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Forwards every interceptor log message unchanged to OkHttp's Platform log.
 */
class LoggerAdapter2 : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Platform.get().log(message)
    }
}
