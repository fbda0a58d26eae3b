package unnamed

import com.api.core.backend.repositories.support.models.common.CommonPopularQuestionItem
import com.api.core.backend.repositories.support.models.common.CommonQuestionCategoryItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * The view model of the support tab's knowledge-base parts (popular questions, issue categories):
 * the lists the knowledge base holds (the support screen fetches them), and the parts' clicks. A
 * popular question opens its answer, the knowledge base's page of it; an issue category opens the
 * chat with the category as its subject; "view all" opens the knowledge base's page of every
 * category.
 */
class PresenterBase(
    private val knowledgeBase: FetchKnowledgeBaseValuesUseCaseApi,
    private val callbacks: SupportCallbacks,
) : BaseViewModel() {

    val popularQuestions: StateFlow<List<CommonPopularQuestionItem>> = knowledgeBase.popularQuestions

    /** Loading until the knowledge base has given its questions. */
    val questionsState: Flow<QuestionsState> =
        popularQuestions.map { if (it.isEmpty()) QuestionsState.Loading else QuestionsState.Loaded }

    /** The issue categories; an empty list until the knowledge base has loaded. */
    val categories: Flow<List<CommonQuestionCategoryItem>> = knowledgeBase.values.map { it.orEmpty() }

    private val mutableClicks = MutableSharedFlow<IssueCategoriesActions>(extraBufferCapacity = 1)

    /** What the issue categories part opens. */
    val clicks: SharedFlow<IssueCategoriesActions> = mutableClicks

    fun onEvent(event: IssueCategoriesEvents) {
        when (event) {
            IssueCategoriesEvents.ViewAllClicked ->
                mutableClicks.tryEmit(IssueCategoriesActions.ViewAllClicked(knowledgeBase.values.value.orEmpty(), null))
        }
    }

    suspend fun onCategoryClicked(item: CommonQuestionCategoryItem, position: Int) {
        mutableClicks.emit(IssueCategoriesActions.QuestionCategoryClicked(item))
    }

    fun onPopularQuestionClicked(item: CommonPopularQuestionItem) {
        callbacks.openKnowledgeBase(item.questionUrl, item.questionText)
    }

    /** The chat, with the category as the subject the user starts from. */
    fun openCategory(item: CommonQuestionCategoryItem) {
        callbacks.openChat(item.name)
    }

    /** The knowledge base's page of all categories, under [title]. */
    fun openAllCategories(title: String) {
        callbacks.openKnowledgeBase("", title)
    }

    sealed class QuestionsState {
        object Loading : QuestionsState()
        object NoItems : QuestionsState()
        object Loaded : QuestionsState()
        object Ready : QuestionsState()
        data class Error(val message: String?) : QuestionsState()
    }
}

/** A popular question's tap, at [position] in the list: opens its answer. */
internal suspend fun popularQuestionClick(presenter: PresenterBase, item: CommonPopularQuestionItem, position: Int) {
    presenter.onPopularQuestionClicked(item)
}

/** What the issue categories part does on a click. */
sealed class IssueCategoriesActions {
    data class ViewAllClicked(val items: List<CommonQuestionCategoryItem>, val title: String?) : IssueCategoriesActions()
    data class QuestionCategoryClicked(val item: CommonQuestionCategoryItem) : IssueCategoriesActions()
}

/** The issue categories part's own events. */
sealed class IssueCategoriesEvents {
    object ViewAllClicked : IssueCategoriesEvents()
}
