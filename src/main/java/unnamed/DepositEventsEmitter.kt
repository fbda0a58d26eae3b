/*
 * Converts each DepositEvent in an emitted batch into a MakeDepositResponseImpl with a lenient
 * Gson and emits the results downstream one at a time, in list order.
 */
package unnamed

import com.google.gson.GsonBuilder
import com.welmefen.core.backend.modelsResponse.MakeDepositResponseImpl
import kotlinx.coroutines.flow.FlowCollector

class DepositEventsEmitter(
    private val downstream: FlowCollector<MakeDepositResponseImpl>
) : FlowCollector<List<DepositEvent>> {
    override suspend fun emit(value: List<DepositEvent>) {
        for (event: DepositEvent in value) {
            // Each event has its own try, so an entry that fails does not stop the later entries
            // in the same batch.
            try {
                downstream.emit(
                    GsonBuilder()
                        .setLenient()
                        .create()
                        .fromJson(event, MakeDepositResponseImpl::class.java)
                )
            } catch (e: Exception) {
                // an entry that fails to convert or emit is skipped
            }
        }
    }
}
