/*
 * Configures an HTTP client builder by installing a timeout plugin and then a response plugin,
 * each with its configurator.
 */
package unnamed

class HttpClientConfig : Function1<HttpClientBuilder, Unit> {
    // Logging is never switched on for this client.
    private val enableLogging: Boolean = false

    override fun invoke(httpClientBuilder: HttpClientBuilder) {
        // Always false here, so the logging plugin is never installed.
        if (enableLogging) {
            httpClientBuilder.install(
                LoggingPlugin,
                LoggingConfigurator
            )
        }

        httpClientBuilder.install(
            TimeoutPlugin,
            HttpTimeoutConfigurator
        )
        httpClientBuilder.install(
            ResponsePlugin,
            ResponseConfigurator
        )
    }
}
