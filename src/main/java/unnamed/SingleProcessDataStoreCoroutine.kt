/*
 * Emits the store's state to a collector, first asking the actor to update the state when it is
 * not yet a DataState. It then collects stateFlow through a wrapper and a DropWhileCollector. That
 * collector is given a shared flag and a check tied to the initial value.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class SingleProcessDataStoreCoroutine(private val store: SingleProcessDataStore<Any?>) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val initial = store.stateFlow.value
        // The Update message carries the state value that was read before collection starts, and
        // that same value is the one passed to the check below.
        if (initial !is DataState) store.actor.offer(SingleProcessDataStore.Message.Update(initial))

        val isCurrentStateCheck = IsCurrentStateCheckCoroutine(initial)
        // A throwing collector cannot receive values
        if (collector is ThrowingFlowCollector) throw NullPointerException()
        val mapCollector = CollectorWrapper(collector)
        val matched = BooleanFlag()
        val dropWhileCollector = DropWhileCollector(matched, mapCollector, isCurrentStateCheck)
        store.stateFlow.collect(dropWhileCollector)
    }
}
