/*
 * Holds the support topics shown to the user and whether each topic is expanded. The topic list
 * starts from a local experiment flag. It can then be replaced after an experiment fetch, once at
 * start and again on each emission of the user-in-database state. Each topic's expansion is its
 * own flow, and allExpandedFlow joins them.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import java.util.EnumMap

class SupportViewModelBase(
    private val appData: AppData, private val experimentsProviderApi: ExperimentProviderApi,
    val fetchKnowledgeBaseValuesUseCase: FetchKnowledgeBaseValuesUseCase,
    postOnboardingLocalExperiment: OnboardingLocalExperimentApi
) :
    BaseViewModel() {
    private val mutableTopics: MutableStateFlow<List<SupportTopic>>
    val topics: StateFlow<List<SupportTopic>>

    val expandedStates: EnumMap<SupportTopic, MutableStateFlow<Boolean>>

    /** Emits `true` whenever every topic in [expandedStates] is expanded. */
    val allExpandedFlow: Flow<Boolean>

    init {
        val initialTopics = buildList {
            add(SupportTopic.POPULAR_QUESTIONS)
            add(SupportTopic.ISSUE_CATEGORIES)

            // When the post-onboarding experiment is enabled, the start list is just
            // POPULAR_QUESTIONS and ISSUE_CATEGORIES.
            if (!postOnboardingLocalExperiment.isEnabled()) {
                add(SupportTopic.TUTORIALS)
            }
        }
        mutableTopics = MutableStateFlow(initialTopics)
        topics = mutableTopics.asStateFlow()

        // Collecting userInDatabaseState does not return, so this coroutine runs until
        // viewModelScope is cancelled.
        viewModelScope.launch {
            refreshTopics()
            observeKnowledgeBase()
        }
        // The knowledge base is fetched for the user's activation state, again on each change.
        viewModelScope.launch { appData.isUserEnabled.collect(BooleanFlowEmitter(this@SupportViewModelBase)) }

        // Every topic starts collapsed. The map has five entries, including NEED_HELP and FAQ,
        // which are not in the initial topic list.
        expandedStates = EnumMap(
            mapOf(
                SupportTopic.NEED_HELP to MutableStateFlow(false),
                SupportTopic.FAQ to MutableStateFlow(false),
                SupportTopic.ISSUE_CATEGORIES to MutableStateFlow(false),
                SupportTopic.POPULAR_QUESTIONS to MutableStateFlow(false),
                SupportTopic.TUTORIALS to MutableStateFlow(false)
            )
        )

        // With four topics expanded and one collapsed, combine yields false and filter drops it,
        // so nothing is emitted.
        allExpandedFlow = combine(*expandedStates.values.toList().toTypedArray()) { it.all { it } }.filter { it }
    }

    /**
     * Collects [AppData.userInDatabaseState] and refreshes the topics on every value.
     * Never returns.
     */
    private suspend fun observeKnowledgeBase() {
        appData.userInDatabaseState.collect {
            refreshTopics()
        }
    }

    /**
     * Fetches the experiment group and, outside the control group, replaces
     * the topics in [mutableTopics].
     */
    private suspend fun refreshTopics() {
        val experimentGroup = ExperimentFetcher.fetch(experimentsProviderApi)

        // A control-group result leaves the current list as it is, so an earlier replacement is
        // not undone.
        if (experimentGroup != ExperimentGroup.CONTROL_GROUP) {
            mutableTopics.value = listOf(SupportTopic.FAQ, SupportTopic.TUTORIALS)
        }
    }

}
