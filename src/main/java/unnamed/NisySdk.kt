package unnamed

import android.content.Context
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** A user-properties update sent with identify. */
class Identify(val properties: Map<String, JsonElement>)

/** A tracked event: its name and value. */
data class IdentityPair(val key: String, val value: String)

/** What the SDK learns about the user: whether they are in the control group, and their id. */
data class FingerprintData(val isControlGroup: Boolean, val userId: Long)

/**
 * Entry point of the in-house analytics SDK (com.brarirel.nisy). Identify and track calls are
 * queued with the user properties and the last fingerprint; flush posts the queue as one JSON
 * array to [baseUrl]/events (the address as it is when the batch goes) with the app's api key, on a background thread, and puts it back in
 * front of the queue when the post fails. The reporter gets a [Listener] for fingerprints when the
 * SDK is built.
 */
class NisySdk(
    context: Context,
    private val apiKey: String,
    private val baseUrl: () -> String,
    onListener: (Listener) -> Unit,
) {
    fun interface Listener {
        fun onFingerprint(data: FingerprintData)
    }

    private val appName = context.applicationInfo.loadLabel(context.packageManager).toString()
    private val sender = Executors.newSingleThreadExecutor()
    private val userProperties = LinkedHashMap<String, JsonElement>()
    private val queue = ArrayList<JsonObject>()

    @Volatile
    var fingerprint: FingerprintData? = null
        private set

    init {
        onListener(Listener { fingerprint = it })
    }

    fun identify(identify: Identify) = synchronized(this) {
        userProperties.putAll(identify.properties)
        queue += event("identify", JsonObject(identify.properties))
    }

    fun track(event: IdentityPair) = synchronized(this) {
        queue += event(event.key, JsonPrimitive(event.value))
    }

    fun flush() {
        val batch = synchronized(this) { queue.toList().also { queue.clear() } }
        if (batch.isEmpty()) return
        sender.execute {
            if (!post(JsonArray(batch).toString())) synchronized(this) { queue.addAll(0, batch) }
        }
    }

    /** Forgets the user: properties, fingerprint and events not yet sent. */
    fun reset() = synchronized(this) {
        userProperties.clear()
        queue.clear()
        fingerprint = null
    }

    private fun event(type: String, properties: JsonElement) = JsonObject(
        mapOf(
            "event_type" to JsonPrimitive(type),
            "event_properties" to properties,
            "user_properties" to JsonObject(LinkedHashMap(userProperties)),
            "user_id" to JsonPrimitive(fingerprint?.userId ?: 0L),
            "app_name" to JsonPrimitive(appName),
            "platform" to JsonPrimitive("android"),
            "time" to JsonPrimitive(System.currentTimeMillis()),
        )
    )

    private fun post(body: String): Boolean = try {
        val connection = URL(baseUrl() + "/events").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("X-Api-Key", apiKey)
        connection.outputStream.use { it.write(body.toByteArray()) }
        connection.responseCode in 200..299
    } catch (e: Exception) {
        false
    }
}
