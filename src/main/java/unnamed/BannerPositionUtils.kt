/*
 * Converts banner position names to the integer codes 1 to 4 and back. nameToPosition throws for a
 * null or unknown name. positionToName returns the literal string "null" for any other code.
 */
package unnamed

object BannerPositionUtils {
    fun nameToPosition(name: String?): Int =
        when (name) {
            "TOP_BANNER" -> 1
            "BOTTOM_BANNER" -> 2
            "CENTER_MODAL" -> 3
            "FULL_SCREEN" -> 4
            null -> throw NullPointerException("Name is null")
            else -> throw IllegalArgumentException("No enum constant com.onesignal.WebViewManager.Position.$name")
        }

    fun positionToName(position: Int): String =
        when (position) {
            1 -> "TOP_BANNER"
            2 -> "BOTTOM_BANNER"
            3 -> "CENTER_MODAL"
            4 -> "FULL_SCREEN"
            else -> "null"
        }

}
