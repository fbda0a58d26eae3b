/*
 * Helpers for sharing a flow: toSharingSettings works out the buffer size, context, overflow
 * policy and upstream, and startProducer launches the coroutine that collects that upstream into
 * the MutableSharedFlow. When the flow is a ChannelFlow whose channel operators can be dropped,
 * its capacity, context and overflow carry over, so the shared flow buffers as the channel did.
 * Otherwise the default capacity less the replayed value is used, with SUSPEND.
 */
@file:OptIn(InternalCoroutinesApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

fun <T> Flow<T>.toSharingSettings(): FlowSharingSettings<T> {
    val defaultCapacity = Channel.CHANNEL_DEFAULT_CAPACITY
    // One value is replayed, so it is taken out of the buffer size.
    var bufferCapacity = (if (1 >= defaultCapacity) 1 else defaultCapacity) - 1
    if (this is ChannelFlow<T>) {
        val upstream = dropChannelOperators()
        if (upstream != null) {
            val overflow = onBufferOverflow
            val channelCapacity = capacity
            // An explicit capacity is taken as is. For BUFFERED or OPTIONAL_CHANNEL the default
            // stays unless overflow is not SUSPEND; RENDEZVOUS always gives a buffer of 0.
            if (channelCapacity != Channel.OPTIONAL_CHANNEL && channelCapacity != Channel.BUFFERED && channelCapacity != Channel.RENDEZVOUS) {
                bufferCapacity = channelCapacity
            } else if (overflow != BufferOverflow.SUSPEND || channelCapacity == Channel.RENDEZVOUS) {
                bufferCapacity = 0
            }
            return FlowSharingSettings(bufferCapacity, context, overflow, upstream)
        }
    }
    return FlowSharingSettings(bufferCapacity, EmptyCoroutineContext, BufferOverflow.SUSPEND, this)
}

fun <T> CoroutineScope.startProducer(
    context: CoroutineContext,
    upstream: Flow<T>,
    shared: MutableSharedFlow<T>,
    started: SharingStarted,
    initialValue: T
): Job {
    // Eagerly starts dispatched; every other strategy starts undispatched, so collection runs in
    // the caller until its first suspension.
    val returnResult = if (started == SharingStarted.Eagerly) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
    return launch(context, start = returnResult) {
        upstream.collect(shared)
    }
}
