/*
 * Acts as the wrapped job through delegation while also exposing an associated data channel;
 * toString names the delegate.
 */
package unnamed

import kotlinx.coroutines.Job

class ChannelJob(
    delegate: DelegateJob,
    channel: ByteDataChannel
): Job by delegate {

    val delegate: Job = delegate

    val channel: DataChannel = channel

    override fun toString(): String {
        return "ChannelJob[$delegate]"
    }
}
