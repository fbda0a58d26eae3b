package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.plus

// Produces the flow's values in the caller's scope extended by the flow's own context
@OptIn(InternalCoroutinesApi::class)
internal suspend fun <T> collectSlowPath(
  collector: FlowCollector<T>,
  flow: ChannelFlow<T>,
) {
  // Returns only after production finishes; a failing collector cancels the producer.
  coroutineScope {
    // Elements of the flow's context override the matching ones of the caller's scope.
    collector.emitAll(flow.produceImpl(this + flow.context))
  }
}
