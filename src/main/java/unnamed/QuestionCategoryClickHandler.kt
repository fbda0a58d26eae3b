package unnamed

import com.api.core.backend.repositories.support.models.common.CommonQuestionCategoryItem
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class QuestionCategoryClickHandler(
    private val fragmentState: IssueCategoriesFragment,
) : (CommonQuestionCategoryItem, Int) -> Unit {

    override fun invoke(item: CommonQuestionCategoryItem, itemPosition: Int) {
        // Throws if viewModel is null or not a PresenterBase; the click runs in the presenter's
        // coroutine scope.
        val presenter = fragmentState.viewModel!! as PresenterBase
        presenter.viewModelScope.launch {
            presenter.onCategoryClicked(item, itemPosition)
        }
    }
}
