// Stands in for androidx.media3.common.Player (media3 is not served by the Maven repositories here).
package androidx.media3.common

/** A media player: the members the app calls. */
interface Player {
    var repeatMode: Int

    fun release()

    companion object {
        const val REPEAT_MODE_OFF = 0
        const val REPEAT_MODE_ONE = 1
        const val REPEAT_MODE_ALL = 2
    }
}
