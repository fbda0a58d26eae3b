package unnamed

// The kotlinx-coroutines copies name some of the library's public types under other names; these
// point those names at the real ones.

/**
 * scopedFlow's block (ScopedFlow's blockFactory and block): the collecting body run in the flow's
 * own scope with the downstream collector, as ScopedFlowContinuation holds it.
 */
typealias FlowBlock = suspend kotlinx.coroutines.CoroutineScope.(kotlinx.coroutines.flow.FlowCollector<*>) -> Unit

/** The same block as ScopedFlow's constructor takes it. */
typealias FlowBlockFactory = FlowBlock
