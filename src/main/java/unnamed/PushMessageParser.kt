/*
 * Turns the data map of a Firebase push message into PushData. The "u" entry must be JSON with
 * jivosdk set to true before it is read with the U adapter, and the "notification" entry is read
 * with the Notification adapter. If either result is null, an IllegalArgumentException is thrown.
 * Malformed JSON surfaces as the declared JSONException.
 */
package unnamed

import com.google.firebase.messaging.RemoteMessage
import com.fensanix.sdk.model.pojo.push.Notification
import com.fensanix.sdk.model.pojo.push.U
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

internal class PushMessageParser(
    private val parser: PushJsonParser,
    handler: PushMessageRouter,
    private val schedulers: ExecutorProvider,
    private val pushApi: PushApi,
    private val profileRepository: ProfileRepository,
    private val historyRepository: HistoryRepository
) {

    private val handler: PushMessageHandler = handler

    @Throws(IOException::class, JSONException::class)
    fun parse(message: RemoteMessage): PushData {
        // A missing "u" key leaves u null, which leads to the "no u field" exception at the end.
        val rawU = message.data["u"]
        val u = rawU?.let { json ->
            val jObject = JSONObject(json)
            // optBoolean falls back to false, so a missing or unparseable flag fails the check.
            // {"jivosdk":true} passes, while {} throws.
            if (jObject.optBoolean("jivosdk", false))
                parser.adapter(U::class.java).fromJson(json)
            else
                throw IllegalArgumentException("Field jivosdk has missing")
        }
        val rawNotification = message.data["notification"]
        val notification = rawNotification?.let {
            parser.adapter(Notification::class.java).fromJson(it)
        }

        // A null adapter result hits the same exceptions as a missing key.
        return PushData(
            u ?: throw IllegalArgumentException("There is no \"u\" field in push message"),
            notification
                ?: throw IllegalArgumentException("There is no \"notification\" field in push message")
        )
    }

}
