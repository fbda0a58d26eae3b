/*
 * Registers a select timeout clause. A time of zero or less selects at once; otherwise a callback
 * is scheduled on the context's delay, and its handle is disposed when the select completes.
 */
package unnamed

object TimeoutRegistrar {
    fun registerTimeout(clause: Timeout, instance: SelectInstance, param: Any?) {
        val timeMillis = clause.timeMillis
        if (timeMillis <= 0L) {
            instance.selectInRegistrationPhase(Unit)
            return
        }
        val onTimeoutAction = TimeoutCallback(instance, clause)
        instance as SelectImplementation<*>
        val context = instance.context
        instance.disposeOnCompletion(getDelay(context).invokeOnTimeout(timeMillis, onTimeoutAction, context))
    }
}
