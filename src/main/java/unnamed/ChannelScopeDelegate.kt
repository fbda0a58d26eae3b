/*
 * Exposes a DataChannel as a ChannelOwner and forwards every CoroutineScope member to delegate.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ChannelScopeDelegate(
    delegate: CoroutineScope,
    override val channel: DataChannel,
) : CoroutineScope by delegate, ChannelOwner
