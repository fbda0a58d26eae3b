/*
 * Merges several flows into one channel-backed flow. It collects every source in its own coroutine
 * inside the producer scope, and all of them send into one shared channel. Elements interleave in
 * whatever order the sources emit them. The capacity and overflow policy passed to ChannelFlow
 * bound how far the sources can run ahead of the consumer.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.SendingCollector
import kotlinx.coroutines.launch

@OptIn(InternalCoroutinesApi::class)
internal class ChannelLimitedFlowMerge<T>(
    val sources: Iterable<Flow<T>>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow,
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    /**
     * The launches return immediately. The produce coroutine waits for all these children before
     * closing the channel, and a failure in one source cancels its siblings.
     */
    override suspend fun collectTo(scope: ProducerScope<T>) {
        // every source is collected in its own coroutine, all of them sending into the same channel
        val collector = SendingCollector(scope)
        sources.forEach { source ->
            scope.launch {
                source.collect(collector)
            }
        }
    }

    override fun produceImpl(scope: CoroutineScope): ReceiveChannel<T> =
        super.produceImpl(scope)

    /**
     * Rebuilds the merge over the same sources when fusion with buffer or flowOn changes context,
     * capacity or overflow.
     */
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T> =
        ChannelLimitedFlowMerge(sources, context, capacity, onBufferOverflow)

}
