/*
 * Sets a fixed request timeout of 5000 ms on a ktor HttpTimeout configuration and leaves its other
 * timeouts untouched.
 */
package unnamed

import io.ktor.client.plugins.HttpTimeout

/**
 * Конфигуратор ktor для установки таймаута запроса.
 */
object HttpTimeoutConfigurator : (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {

    override fun invoke(config: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        val timeout = 5000.toLong()
        config.requestTimeoutMillis = timeout
    }
}
