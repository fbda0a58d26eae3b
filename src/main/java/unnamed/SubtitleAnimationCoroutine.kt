/*
 * Cycles a subtitle view through text resources until its coroutine is cancelled, showing each
 * text for one second between half-second pauses.
 */
package unnamed

import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

suspend fun animateSubtitles(part: SubtitlePart, host: SubtitleHost, textIds: Array<Int>) {
    var i = 0
    part.aiPartSubtitle.setText(host.getString(textIds[i]))
    delay(500.milliseconds)

    while (true) {
        show(part.aiPartSubtitle)
        delay(1.seconds)
        hide(part.aiPartSubtitle, 4)
        delay(500.milliseconds)

        // The index wraps, so three ids run 0, 1, 2, 0, and an empty array fails earlier at
        // textIds[0].
        i = (i + 1) % textIds.size
        part.aiPartSubtitle.setText(host.getString(textIds[i]))
        delay(500.milliseconds)
    }
}
