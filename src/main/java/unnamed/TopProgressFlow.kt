package unnamed

class TopProgressFlow(
    private val source:  MutableStateFlow<NicknameResult>,
    private val filter: AccountActivationStepperState
) : Flow<List<ProgressStep>> {
    /**
     * Each collection subscribes to source anew.
     */
    override suspend fun collect(collector: FlowCollector2<List<ProgressStep>>) {
        source.collect(TopProgressCollector(collector, filter))
    }
}
