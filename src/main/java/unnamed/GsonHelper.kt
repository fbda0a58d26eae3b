package unnamed

import com.google.gson.Gson

/** Reads [json] as a [classOfT] with [gson]; the caller casts the result. */
object GsonHelper {
    fun fromJson(gson: Gson, json: String, classOfT: Class<*>): Any? = gson.fromJson(json, classOfT)
}
