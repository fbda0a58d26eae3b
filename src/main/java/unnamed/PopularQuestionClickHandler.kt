/*
 * Handles a popular question click. It launches a coroutine in the fragment view model's scope
 * that passes the view model, item and position to popularQuestionClick, and that work is
 * cancelled with the scope.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.api.core.backend.repositories.support.models.common.CommonPopularQuestionItem
import kotlinx.coroutines.launch

class PopularQuestionClickHandler(
    val provider: PopularQuestionsFragment,
) : (CommonPopularQuestionItem, Int) -> Unit {
    override fun invoke(item: CommonPopularQuestionItem, position: Int) {
        val scope = provider.viewModel
        scope.viewModelScope.launch {
            popularQuestionClick(scope, item, position)
        }
    }
}
