/*
 * Publishes the session token under AD_ID_KEY as a cold flow that calls fetchToken again on each
 * collection.
 */
package unnamed

import kotlinx.coroutines.flow.flow

internal class AdIdSessionValue(
    private val subIdProvider: AccountSession
) : SessionValue {

    override val key = SessionKey.AD_ID_KEY
    override val valueFlow = flow {
        emit(subIdProvider.fetchToken())
    }
}
