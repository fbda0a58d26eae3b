/*
 * Handles clicks on question categories: each click starts a coroutine that passes the item and
 * its position to onCategoryClicked.
 */
package unnamed

import com.api.core.backend.repositories.support.models.common.CommonQuestionCategoryItem
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class QuestionCategoryClickHandler(
    private val fragmentState: IssueCategoriesFragment,
) : (CommonQuestionCategoryItem, Int) -> Unit {

    override fun invoke(item: CommonQuestionCategoryItem, itemPosition: Int) {
        // The click runs in the presenter's coroutine scope.
        val presenter = fragmentState.viewModel
        // launch returns at once, so the click never waits. The work is cancelled together with
        // the view model's scope.
        presenter.viewModelScope.launch {
            presenter.onCategoryClicked(item, itemPosition)
        }
    }
}
