package unnamed

import com.google.gson.Gson
import com.google.gson.JsonParseException

/** Reads [json] as a [classOfT] with [gson]. */
object GsonHelper {
    fun <T> fromJson(gson: Gson, json: String, classOfT: Class<T>): T? = gson.fromJson(json, classOfT)
}

/** Reads [json] as a [classOfT]; null for text that is no such JSON. */
fun <T> Gson.safeParseToClass(json: String, classOfT: Class<T>): T? =
    try {
        fromJson(json, classOfT)
    } catch (e: JsonParseException) {
        null
    }
