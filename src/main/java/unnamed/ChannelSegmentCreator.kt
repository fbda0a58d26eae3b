/*
 * Builds the channel segment with the given id after prev, reusing prev's channel.
 */
package unnamed

import kotlinx.coroutines.channels.ChannelSegment

object ChannelSegmentCreator : Function2<Long, ChannelSegment<Any?>, ChannelSegment<Any?>> {
    override fun invoke(id: Long, prev: ChannelSegment<Any?>): ChannelSegment<Any?> =
        ChannelSegment(id, prev, prev.channel, 0)
}
