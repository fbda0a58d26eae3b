package unnamed

import kotlinx.coroutines.flow.Flow

/** The values the support chat receives about the session, one key each. */
enum class SessionKey {
    AD_ID_KEY,
    APP_NAME,
    EMAIL_KEY,
    FCM_KEY,
    PLATFORM_WS,
    USER_BALANCE_KEY,
    USER_LOOKUP
}

/** One value of the session that the support chat is told, under its key, as it changes. */
interface SessionValue {
    val key: SessionKey
    val valueFlow: Flow<String>
}
