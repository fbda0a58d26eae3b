package unnamed

class FilterFlow(
    upstream: StateSource,
) : Flow<Boolean> {

    private val upstream: Flow<Boolean> = upstream

    /**
     * Forwards only true values; false is dropped, and collection ends when upstream ends.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        upstream.collect { if (it) collector.emit(it) }
}
