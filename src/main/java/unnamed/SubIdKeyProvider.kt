/*
 * Holds the session's user id as a flow under TOKEN_ID_KEY; updateId writes its current value to
 * the target, substituting an empty string for null.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

internal class SubIdKeyProvider(subIdProvider: AccountSession) : KeyedProvider {

    override val key = ProviderKey.TOKEN_ID_KEY

    override val flow: Flow<String>
        get() = idHolder

    private val idHolder = IdHolder(subIdProvider.getUserId())

    override suspend fun updateId(target: IdTarget) {
        target.setId(idHolder.value ?: "")
    }
}
