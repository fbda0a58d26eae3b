package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.withContext

/**
 * Keeps the user's platform access token across launches. flow emits the stored token (null
 * while none is stored) and every later one.
 */
class TokenUseCase(context: Context) {
    private val preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    private val token = MutableStateFlow(preferences.getString(KEY, null))

    val flow: Flow<String?> = token.asStateFlow()

    /** The stored token, once: this flow completes after it, so callers may wait for its last value. */
    fun tokenFlow(): Flow<String?> = flow.take(1)

    /** Stores the token that block gives; it is written before flow emits it. */
    suspend fun fetch(block: suspend () -> String?) {
        val newToken = block()
        withContext(Dispatchers.IO) {
            preferences.edit().putString(KEY, newToken).commit()
        }
        token.value = newToken
    }

    private companion object {
        const val FILE_NAME = "access_token"
        const val KEY = "ACCESS_TOKEN"
    }
}
