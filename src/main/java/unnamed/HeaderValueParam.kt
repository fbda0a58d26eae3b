/*
 * Holds one header parameter and compares both name and value without regard to letter case. The
 * hash is built from the Locale.ROOT lowercase forms, so values that differ only in case hash
 * alike.
 */
package unnamed

import java.util.Locale

class HeaderValueParam(
    val name: String,
    val value: String
) {
    override fun equals(obj: Any?): Boolean {
        if (obj is HeaderValueParam) {
            if (obj.name.equals(this.name, ignoreCase = true) && obj.value.equals(this.value, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        var result = this.name.lowercase(Locale.ROOT).hashCode()
        // This gives 32*nameHash + valueHash. For example, a name hash of 1 and a value hash of 2
        // give 1 + 31 + 2 = 34.
        result += result * 31 + this.value.lowercase(Locale.ROOT).hashCode()
        return result
    }

    override fun toString(): String {
        return "HeaderValueParam(name=$name, value=$value)"
    }
}
