package unnamed

import kotlinx.coroutines.flow.first

/**
 * Waits until the provider's deposit map contains [currency] and returns that map.
 */
class DepositLookupCoroutine(val provider: DepositValuesProviderBase, val currency: String)
{
    /**
     * This suspends until a map containing currency is seen. Earlier maps without it are skipped.
     */
    suspend fun lookup() = provider.depositMap.first { it.containsKey(currency) }
}
