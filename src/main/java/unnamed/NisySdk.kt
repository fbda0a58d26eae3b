package unnamed

import android.content.Context
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** A user-properties update sent with identify. */
class Identify(val properties: Map<String, JsonElement>)

/** A tracked event: its name and value. */
data class IdentityPair(val key: String, val value: String)

/** What the SDK learns about the user: whether they are in the control group, and their id. */
data class FingerprintData(val isControlGroup: Boolean, val userId: Long)

/**
 * Entry point of the in-house analytics SDK (com.brarirel.nisy). Identify and track calls are
 * queued in the envelope [BuilderInfoImpl] makes (ids, device, location, app, session) over the
 * user properties, the user being the last fingerprint's; flush posts the queue as one JSON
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
    private val builder: InfoBuilder = BuilderInfoImpl({ context }, { fingerprint?.userId?.toString() }, { null }, appName)
    private val sender = Executors.newSingleThreadExecutor()
    private val userProperties = LinkedHashMap<String, JsonElement>()
    private val queue = ArrayList<JsonObject>()
    private var resets = 0

    @Volatile
    var fingerprint: FingerprintData? = null
        private set

    init {
        onListener(Listener { fingerprint = it })
    }

    fun identify(identify: Identify) {
        synchronized(this) { userProperties.putAll(identify.properties) }
        enqueue { builder.withInfo(identify.properties) }
    }

    fun track(event: IdentityPair) {
        val properties = synchronized(this) { LinkedHashMap(userProperties) }
        enqueue { builder.withInfo(event, properties) }
    }

    /** The envelope is made on the sender's thread (its ids may take a while), in call order. */
    private fun enqueue(envelope: suspend () -> com.brarirel.nisy.api.model.DataWithInfoAndProperties) = sender.execute {
        val event = Json.encodeToJsonElement(com.brarirel.nisy.api.model.DataWithInfoAndProperties.serializer(), runBlocking { envelope() })
        synchronized(this) { queue += event as JsonObject }
    }

    fun flush() = sender.execute {
        val (batch, generation) = synchronized(this) { queue.toList().also { queue.clear() } to resets }
        if (batch.isNotEmpty() && !post(JsonArray(batch).toString())) synchronized(this) { if (generation == resets) queue.addAll(0, batch) }
    }

    /** Forgets the user: properties, fingerprint and events not yet sent. */
    fun reset() = synchronized(this) {
        userProperties.clear()
        queue.clear()
        resets++
        fingerprint = null
    }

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
