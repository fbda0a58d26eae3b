package unnamed

import kotlinx.coroutines.flow.first

/**
 * Reads the gateway HTTP domain from the first emitted common config.
 */
class GwHttpDomainContinuation(
    private val provider: PlatformHttpFullPathsProviderImpl
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Suspends until the first config arrives; later emissions are ignored.
        return provider.appDataRepository.commonConfig.first().domain
    }
}
