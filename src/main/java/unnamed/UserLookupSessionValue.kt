/*
 * Session value under USER_LOOKUP whose flow emits one profile URL built from the account token.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UserLookupSessionValue(
    private val subIdProvider: AccountSession
) : SessionValue {

    override val key: SessionKey
        get() = SessionKey.USER_LOOKUP

    override val valueFlow: Flow<String> = flow {
        // Fetched anew each time the flow is collected.
        val token = subIdProvider.fetchToken()
        emit("https://mixpanel.com/project/MIXPANEL_PROJECT_ID/view/MIXPANEL_VIEW_ID/app/profile#distinct_id=$token")
    }
}
