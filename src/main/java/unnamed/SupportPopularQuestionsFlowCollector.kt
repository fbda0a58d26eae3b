/*
 * Shows popular support questions while the lifecycle is at least at minActiveState, and restarts
 * collection each time it comes back to that state. Each emitted list puts its longest question
 * text into the default question view and hands the whole list to the part's adapter.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.api.core.backend.repositories.support.models.common.CommonPopularQuestionItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SupportPopularQuestionsFlowCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<List<CommonPopularQuestionItem>>,
    private val popularQuestionsPart: SupportPopularQuestionsPart
) {

    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(minActiveState) {
            flow.collect(PopularQuestionsRenderer(this, popularQuestionsPart))
        }
    }

    private class PopularQuestionsRenderer(
        private val scope: CoroutineScope,
        private val popularQuestionsPart: SupportPopularQuestionsPart
    ) : FlowCollector<List<CommonPopularQuestionItem>> {

        override suspend fun emit(value: List<CommonPopularQuestionItem>) {
            render(value)
        }

        private fun render(items: List<CommonPopularQuestionItem>) {
            SupportPopularQuestionsPart.INITIAL_INDEX

            // The longest question sizes the default question view
            items.maxByOrNull { it.questionText.length }?.let { item ->
                val defaultPopularQuestion = popularQuestionsPart.binding().defaultPopularQuestion
                defaultPopularQuestion.popularQuestionText.text = item.questionText
            }

            // The adapter gets the full list, including the item used for sizing.
            popularQuestionsPart.popularQuestionsAdapter.setItems(items)
        }
    }
}
