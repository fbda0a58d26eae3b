package unnamed

import android.content.Context

/**
 * The support chat's saved state, in the SDK's preferences: the user token, whether the chat is
 * on, where its socket connects (host, channel, client id, or a path the server gave), the
 * profile id and the message that was being sent when the app stopped.
 */
class ChatSettings(context: Context) {
    private val prefs = context.getSharedPreferences("com.fensanix.sdk", Context.MODE_PRIVATE)

    private fun read(key: String) = prefs.getString(key, "") ?: ""

    private fun write(key: String, value: String) = prefs.edit().putString(key, value).apply()

    var token: String
        get() = read("token")
        set(value) = write("token", value)

    var host: String
        get() = read("chat_host")
        set(value) = write("chat_host", value)

    var channel: String
        get() = read("channel")
        set(value) = write("channel", value)

    var clientId: String
        get() = read("client_id")
        set(value) = write("client_id", value)

    /** The socket path the server sent in atom/me.url.path; it replaces the channel path. */
    var path: String
        get() = read("url_path")
        set(value) = write("url_path", value)

    /** The unsent client message as JSON, empty when there is none. */
    var pendingMessage: String
        get() = read("pending_message")
        set(value) = write("pending_message", value)

    fun setChatEnabled(enabled: Boolean) = prefs.edit().putBoolean("chat_enabled", enabled).apply()

    fun loadProfileId(): String = read("profile_id")

    fun saveProfileId(id: String) = write("profile_id", id)
}
