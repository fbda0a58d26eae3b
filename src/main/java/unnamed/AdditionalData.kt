package unnamed

import com.google.gson.JsonObject

/** A deep link's free-form additional data, the JSON object a push notification carries with it. */
typealias AdditionalData = JsonObject
