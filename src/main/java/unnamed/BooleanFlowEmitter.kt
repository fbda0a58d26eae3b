/*
 * Runs the knowledge base use case for each emission; null counts as false.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class BooleanFlowEmitter(
    private val owner: SupportViewModel,
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        owner.fetchKnowledgeBaseValuesUseCase.execute(value == true)
    }
}
