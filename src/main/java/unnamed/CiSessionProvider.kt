package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

/**
 * Keeps the platform session's refresh token (sent as the web pages' "refresh_token" cookie)
 * across launches, beside the access token TokenUseCase keeps.
 */
class CiSessionProvider(context: Context) {
    private val preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    private val refreshToken = MutableStateFlow(preferences.getString(KEY, null))

    /** The stored refresh token, null while none is stored. */
    fun refreshTokenState(): StateFlow<String?> = refreshToken.asStateFlow()

    /** Stores the refresh token a login gave; it is written before the state emits it. */
    suspend fun save(token: String?) {
        withContext(Dispatchers.IO) { preferences.edit().putString(KEY, token).commit() }
        refreshToken.value = token
    }

    private companion object {
        const val FILE_NAME = "ci_session"
        const val KEY = "REFRESH_TOKEN"
    }
}
