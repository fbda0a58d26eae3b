package unnamed

import com.api.core.backend.repositories.support.models.common.CommonPopularQuestionItem
import kotlinx.coroutines.flow.StateFlow

/** Fetches the knowledge base and holds its latest popular questions and categories. */
interface FetchKnowledgeBaseValuesUseCaseApi {
    val popularQuestions: StateFlow<List<CommonPopularQuestionItem>>
    val values: StateFlow<List<CommonKnowledgeBaseCategory>?>

    /** Fetches for an activated ([experimentsActive]) or a not yet activated user. */
    suspend fun execute(experimentsActive: Boolean)
}

/** The same use case under the name the support view model takes it by. */
typealias FetchKnowledgeBaseValuesUseCase = FetchKnowledgeBaseValuesUseCaseApi
