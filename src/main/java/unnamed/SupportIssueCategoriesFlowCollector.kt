/*
 * Pushes each list of support issue categories into the part's adapter while the lifecycle owner
 * is at least the given state.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.api.core.backend.repositories.support.models.common.CommonQuestionCategoryItem
import kotlinx.coroutines.flow.Flow

internal class SupportIssueCategoriesFlowCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val issueFlow: Flow<List<CommonQuestionCategoryItem>>,
    private val categoriesPart: SupportIssueCategoriesPartBase,
) {

    suspend fun collectIssues() {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            issueFlow.collect { issues ->
                val itemAdapter = categoriesPart.categoriesState.value
                itemAdapter.items = issues
            }
        }
    }
}
