package unnamed

class InAppMessageActionDispatcher(
    val inAppMessageActionExecutors: Set<InAppMessageActionExecutor>,
) : com.onesignal.o1.r {

    /**
     * Every executor gets each action, in the set's iteration order.
     */
    override fun a(iam: InAppMessageAction) {
        for (executor in inAppMessageActionExecutors) {
            executor.execute(iam)
        }
    }
}
