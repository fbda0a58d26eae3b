/*
 * Reveals a group's two messages one second apart, scrolling before the first, then reports the
 * group as finished.
 */
package unnamed

import kotlinx.coroutines.delay

internal suspend fun runGroupMessageAnimation(holder: GroupMessageViewHolder, currentGroup: Int) {
    delay(1000)

    holder.scrollAction.invoke()
    holder.showGroup(holder.viewBinding.message1, true)

    delay(1000)

    holder.showGroup(holder.viewBinding.message2, true)

    delay(1000)

    holder.animationEndedAction.invoke(currentGroup)
}
