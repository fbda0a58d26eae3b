/*
 * Holds a notification's JSON array and object, with value equality and hashing built from both
 * fields.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONObject

class OSNotificationIntentExtras(val dataArray: JSONArray?, val jsonData: JSONObject?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OSNotificationIntentExtras) return false

        if (dataArray != other.dataArray) return false
        if (jsonData != other.jsonData) return false

        return true
    }

    /**
     * A null field counts as 0, and the first field's hash is multiplied by 31 before the second
     * is added.
     */
    override fun hashCode(): Int {
        var result = dataArray?.hashCode() ?: 0
        result = 31 * result + (jsonData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OSNotificationIntentExtras(dataArray=$dataArray, jsonData=$jsonData)"
    }
}
