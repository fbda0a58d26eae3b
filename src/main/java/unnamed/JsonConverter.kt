package unnamed

import com.google.gson.Gson

/** Writes request models as JSON text, with Gson's field names. */
object JsonConverter {
    private val gson = Gson()

    fun toJson(value: Any): String = gson.toJson(value)
}
