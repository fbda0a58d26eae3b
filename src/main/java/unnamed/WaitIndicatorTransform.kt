/*
 * Lets a caller collect an IndexPair flow as TradingRequestParams. Each upstream pair goes to the
 * transformer, with the downstream collector as receiver, so the transformer may emit zero, one or
 * many params per pair.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WaitIndicatorTransform(
    private val upstream : Flow<IndexPair>,
    private val transformer : suspend FlowCollector<TradingRequestParams>.(IndexPair) -> Unit){
    suspend fun collect(collector: FlowCollector<TradingRequestParams>){
        upstream.collect(WaitIndicatorCollector(transformer, collector))
    }

    private class WaitIndicatorCollector(
        private val transformer : suspend FlowCollector<TradingRequestParams>.(IndexPair) -> Unit,
        private val collector: FlowCollector<TradingRequestParams>): FlowCollector<IndexPair>{
        override suspend fun emit(value: IndexPair) = transformer(collector, value)
    }
}
