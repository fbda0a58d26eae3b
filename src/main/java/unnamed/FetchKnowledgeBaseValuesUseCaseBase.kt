/*
 * Loads knowledge-base categories and popular questions from the support repository and publishes
 * them through two state flows that start as empty lists. execute looks up the experiment group on
 * every call and fetches only for the control group. The subscription flag picks the request key.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.support.models.common.CommonPopularQuestionItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class FetchKnowledgeBaseValuesUseCaseBase(
    private val supportRepository: SupportRepositoryApi,
    private val experimentsProvider: ExperimentsProviderApi,
) : FetchKnowledgeBaseValuesUseCaseApi {

    private val questionsState = MutableStateFlow<List<CommonPopularQuestionItem>>(listOf())
    override val popularQuestions: StateFlow<List<CommonPopularQuestionItem>> =
        questionsState.asStateFlow()

    private val valuesState = MutableStateFlow<List<CommonKnowledgeBaseCategory>>(listOf())
    /**
     * The type is nullable for the interface, but the backing flow only ever holds a list, never
     * null.
     */
    override val values: StateFlow<List<CommonKnowledgeBaseCategory>?> =
        valuesState.asStateFlow()

    /**
     * The test group (shown the FAQ instead) never fetches, so both flows keep their current lists,
     * which start empty.
     */
    override suspend fun execute(experimentsActive: Boolean) {
        val experiment = ExperimentFetcher.fetch(experimentsProvider)
        if (experiment != ExperimentGroup.CONTROL_GROUP) {
            return
        }
        updateValues(experimentsActive)
    }

    /**
     * isSubscribed receives execute's experimentsActive flag: true sends "activated" and false
     * sends "nonActivated".
     */
    private suspend fun updateValues(isSubscribed: Boolean) {
        val result = supportRepository.getKnowledgeBaseValues(
            if (isSubscribed) {
                "activated"
            } else {
                "nonActivated"
            }
        )
        // A result other than ResultOk leaves both flows at their previous lists. On success,
        // categories are set before questions, so a collector can briefly see new categories
        // alongside old questions.
        if (result is ResultOk) {
            valuesState.value = result.result.categories
            questionsState.value = result.result.questions
        }
    }
}
