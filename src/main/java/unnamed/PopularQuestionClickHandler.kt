package unnamed

import androidx.lifecycle.viewModelScope
import com.api.core.backend.repositories.support.models.common.CommonPopularQuestionItem
import kotlinx.coroutines.launch

class PopularQuestionClickHandler(
    val provider: PopularQuestionsFragment,
) : (CommonPopularQuestionItem, Int) -> Unit {
    override fun invoke(item: CommonPopularQuestionItem, position: Int) {
        // Throws if the fragment has no view model; it must be a PresenterBase.
        val scope = provider.viewModel!! as PresenterBase
        // The click work is cancelled along with the view model's scope.
        scope.viewModelScope.launch {
            popularQuestionClick(scope, item, position)
        }
    }
}
