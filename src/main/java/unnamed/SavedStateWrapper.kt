/*
 * Wraps a Bundle. The companion's Tag, StartTime and Timeout getters throw NullPointerException on
 * every read.
 */
package unnamed

import android.os.Bundle

internal class SavedStateWrapper(val mOriginalBundle: Bundle) {
    companion object {

        val Tag: String get() = throw NullPointerException()

        val StartTime: Long get() = throw NullPointerException()

        val Timeout: Long get() = throw NullPointerException()
    }
}
