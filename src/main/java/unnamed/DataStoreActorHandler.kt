/*
 * Handles the data store's actor messages: a read loads data only when nothing is loaded yet, or
 * when the failure its sender saw is still the current state, and an update goes to
 * store.handleUpdate. Other message types are ignored.
 */
package unnamed

import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.SingleProcessDataStore
import androidx.datastore.core.UnInitialized

class DataStoreActorHandler(private val store: SingleProcessDataStore<Any>) {
    suspend fun handle(msg: SingleProcessDataStore.Message<Any>) {
        when (msg) {
            is SingleProcessDataStore.Message.Read -> {
                // Loaded data needs no work, and a final state ends reading with an exception.
                when (val currentState = store.downstreamFlow.value) {
                    is Data -> {}
                    is ReadException -> {
                        // The identity check retries only if no other read has replaced that
                        // failure, so readers that saw the same failure cause a single reload.
                        if (currentState === msg.lastState) {
                            store.readAndInitOrPropagateFailure()
                        }
                    }
                    UnInitialized -> store.readAndInitOrPropagateFailure()
                    is Final -> throw IllegalStateException("Can't read in final state.")
                }
            }

            is SingleProcessDataStore.Message.Update -> store.handleUpdate(msg)
            else -> {}
        }
    }
}
