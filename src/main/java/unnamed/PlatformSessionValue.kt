/*
 * Gives the PLATFORM_WS session key a cold flow that emits the provider's message once for each
 * collector.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PlatformSessionValue(
    private val urlsProvider: LocalizedTexts,
) : SessionValue {

    override val key: SessionKey
        get() = SessionKey.PLATFORM_WS

    override val valueFlow: Flow<String>
        get() = flow {
            emit(urlsProvider.getMessage())
        }
}
