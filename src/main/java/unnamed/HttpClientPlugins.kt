package unnamed

import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.Logging
import io.ktor.serialization.kotlinx.json.json

/** The ktor client's configuration block that HttpClientConfig installs its plugins on. */
typealias HttpClientBuilder = io.ktor.client.HttpClientConfig<*>

/** ktor's request/response logging plugin. */
typealias LoggingPlugin = Logging

/** ktor's timeout plugin, configured by HttpTimeoutConfigurator. */
typealias TimeoutPlugin = HttpTimeout

/** ktor's content negotiation: the responses' bodies decoded by their content type. */
typealias ResponsePlugin = ContentNegotiation

/** Configurator of the logging plugin: ktor's default logger and level. */
object LoggingConfigurator : (Logging.Config) -> Unit {
    override fun invoke(config: Logging.Config) {
    }
}

/** Configurator of the response plugin: JSON bodies are decoded with kotlinx.serialization. */
object ResponseConfigurator : (ContentNegotiation.Config) -> Unit {
    override fun invoke(config: ContentNegotiation.Config) {
        config.json()
    }
}
