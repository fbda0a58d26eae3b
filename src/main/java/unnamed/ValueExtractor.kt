/*
 * Serves as a JSON object parser, a failure listener and a value mapper. The id given at
 * construction picks the single cast-and-read that apply performs. parse hands the reader to
 * JsonParsers.parseObject, and onFailure logs the exception as a failed registration-token fetch.
 */
package unnamed

import android.util.JsonReader
import com.google.android.gms.tasks.OnFailureListener

internal class ValueExtractor(private val id: Int) : JsonParsers.ObjectParser, ValueTransformer, OnFailureListener, ValueMapper {
    // Each id selects one mapping; any id not listed reads the rate settings.
    override fun apply(value: Any?): Any? {
        // Each branch casts value to the type it expects, so a wrong type throws
        // ClassCastException. The fallback branch returns null when rateSettings or its first g()
        // is null.
        when (id) {
            16 -> return (value as RatingHolder).rating
            9 -> run {
                // A null message passes the nullable cast and is then rejected with
                // IllegalArgumentException. Id 12 does the same.
                val message = value as ClientTextMessage? ?: throw IllegalArgumentException("There is unhandled type of client text message")
                return message.payload.toModel()
            }
            5 -> return value as Boolean
            2 -> return (value as StateSource).currentState()
            // True if either flag is set; secondFlag is only called when firstFlag is false.
            4 -> return (value as FlagPair).let { it.firstFlag() || it.secondFlag() }
            13 -> {
                // Only these two message kinds map to models; any other ChatMessage throws
                // IllegalArgumentException.
                return when (val message = value as ChatMessage) {
                    is ClientTextMessage -> message.payload.toModel()
                    is ClientMessageVariant -> message.body.toMessageModel()
                    else -> throw IllegalArgumentException("There is unhandled type of client text message")
                }
            }
            12 -> run {
                val message = value as ClientTextMessage? ?: throw IllegalArgumentException("There is unhandled type of client text message")
                return message.payload.toModel()
            }
            11 -> {
                val position = (value as ChatMessage).position()
                // Moved is matched by type and Reset by equality; any other position gives false.
                return position is ChartPosition.Moved || position == ChartPosition.Reset
            }
            15 -> return (value as DataProvider).provide()
            // A null source gives an empty string instead of null.
            10 -> return (value as TextSource?)?.text().orEmpty()
            8 -> return (value as ValueBox).content
            6 -> return (value as ItemHolder).item.details()
            14 -> return (value as ResultHolder).result
            7 -> return (value as ItemGroup.Element).data
            else -> return (value as RateSettingsHolder).rateSettings()?.g()?.g()
        }
    }

    override fun parse(reader: JsonReader): Any? {
        return JsonParsers.parseObject(reader)
    }

    override fun onFailure(it: Exception) {
        // The exception is wrapped in a new Throwable before logging.
        SdkLog.error("Fetching FCM registration token failed", Throwable(it))
    }
}
