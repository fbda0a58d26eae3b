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

    /** The device's push token, which the chat server sends notifications to. */
    var pushToken: String
        get() = read("push_token")
        set(value) = write("push_token", value)

    /** The chat's site, from its config: with the widget id, it names the chat on the server. */
    var siteId: Long
        get() = prefs.getLong("site_id", 0L)
        set(value) = prefs.edit().putLong("site_id", value).apply()

    /** The host of the chat server's API (media uploads) and of its files, from the config. */
    var apiHost: String
        get() = read("api_host")
        set(value) = write("api_host", value)

    var filesHost: String
        get() = read("files_host")
        set(value) = write("files_host", value)

    fun saveSiteId(id: Long) {
        siteId = id
        channel = id.toString()
    }

    fun saveApiHost(host: String) {
        apiHost = host
    }

    fun saveChatHost(host: String) {
        this.host = host
    }

    fun saveFilesHost(host: String) {
        filesHost = host
    }

    /** True once the history has been loaded since the chat started: unread counts are known. */
    fun isSynced(): Boolean = prefs.getBoolean("synced", false)

    fun setSynced(synced: Boolean) = prefs.edit().putBoolean("synced", synced).apply()

    /** The id (a time) of the newest message a notification was shown for. */
    fun getLastTimestamp(): Long = prefs.getLong("last_timestamp", 0L)

    fun setLastTimestamp(timestamp: Long) = prefs.edit().putLong("last_timestamp", timestamp).apply()

    fun setChatEnabled(enabled: Boolean) = prefs.edit().putBoolean("chat_enabled", enabled).apply()

    fun isChatEnabled(): Boolean = prefs.getBoolean("chat_enabled", false)

    /** Forgets the user's chat: token, profile id, socket path, pending message, sync state. */
    fun clearSession() = prefs.edit()
        .remove("token").remove("profile_id").remove("url_path").remove("pending_message").remove("synced").remove("last_timestamp")
        .apply()

    fun loadProfileId(): String = read("profile_id")

    fun saveProfileId(id: String) = write("profile_id", id)
}
