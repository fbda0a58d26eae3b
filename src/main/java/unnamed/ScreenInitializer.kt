package unnamed

/** A screen's setup steps, run once its view exists: the views first, then the flow collectors. */
interface ScreenInitializer {
    fun initViews()
    fun initFlowCollectors()
}
