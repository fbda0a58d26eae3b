/*
 * Builds the displayed indicator list and keeps it current. A coroutine launched from init watches
 * the catalog's indicators and keeps only the use cases whose name appears there. On each change
 * it cancels the previous collector job and launches a CombinedIndicatorsCollector over their
 * params flows, handing it this provider. fullList combines the selected name, the user's enabled
 * flag and readyState into a marked, flag-ordered list. It asks for a reload unless a new-flow
 * indicator exists and none of them is updating, and isEmptyState mirrors whether that list is
 * empty.
 */
package unnamed

import com.api.core.backend.repositories.experiments.models.FeatureFlag
import com.bumptech.glide.Priority
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

internal class RobotIndicatorProvider(
    appData: AppDataRepository,
    private val indicatorUseCase: IndicatorUseCase,
    private val indicatorsLocalDataProvider: IndicatorCatalog,
    indicators: Set<@JvmSuppressWildcards IndicatorUseCase2>,
    private val featureFlagValueManager: FeatureFlagValueManager,
    private val ffLocalExperiment: FeatureFlagsLocalExperiment,
    val oldIndicatorExperiment: OldIndicatorExperiment,
) : IndicatorProvider, StoriesSource {

    private val languageFlow = indicatorUseCase.selectedIndicatorFlow()
    private val indicatorStateFlow = indicatorsLocalDataProvider.observeIndicators()
    private val indicatorsFlow = indicatorStateFlow
        .filterIndicators(indicators)

    /**
     * Starts empty, and isEmptyState reads true until fullList first emits.
     */
    val readyState = MutableStateFlow<List<IndicatorWithParams>>(emptyList())
    override val fullList = combine(languageFlow, appData.isUserEnabled, readyState) { language, isPro, list ->
        list.map {
            // An indicator is active when its name equals the latest value of
            // selectedIndicatorFlow.
            val isSelect = it.indicator.name == language
            // Only PRO-tier indicators can be locked: isPro=false with tier PRO gives locked, and
            // isPro=true never locks here.
            val isLocked = !isPro && it.indicator.accessTier == IndicatorTier.PRO
            // Only "summary" also swaps its icon according to the enabled flag.
            val indicator = when (it.indicator.name) {
                "summary" -> it.indicator.copy(
                    iconUrl = if (isPro) {
                        indicatorsLocalDataProvider.buildIconUrl("signal_true")
                    } else {
                        indicatorsLocalDataProvider.buildIconUrl("signal_false")
                    },
                    isActive = isSelect,
                    isLocked = isLocked
                )
                else -> it.indicator.copy(
                    isActive = isSelect,
                    isLocked = isLocked
                )
            }
            // The experiment is read again for every indicator on every combine emission.
            val data = oldIndicatorExperiment.isEnabled()
            IndicatorWithParams(indicator, it.params, data)
        }.applyIndicatorOrder(isPro).also {
            // No reload while new-flow indicators exist and none of them is being updated
            if (it.any { i -> i.indicator.newFlow } && it.none { i -> i.indicator.newFlow && i.indicator.isUpdateFlow }) {
                // The list is returned without a reload. A list with no new-flow indicator never
                // takes this path, so it always reloads.
                return@combine it
            }

            // The list is still emitted after either reload call. The local experiment only
            // chooses reloadWith with an empty block over reload.
            if (ffLocalExperiment.isEnabled()) {
                indicatorUseCase.reloadWith { }
            } else {
                indicatorUseCase.reload()
            }
        }
    }

    /**
     * Sharing starts eagerly in AppScope, so fullList and its reload calls run even with no
     * subscriber.
     */
    val isEmptyState = fullList
        .map { it.isEmpty() }
        .stateIn(AppScope.scope, SharingStarted.Eagerly, true)

    init {
        AppScope.scope.launch {
            indicatorsFlow
                .combine(indicatorStateFlow) { indicatorUseCases, indicatorWithParams ->
                    collectionJob?.cancel()
                    // Each params emission is paired with its use case, so the collector knows
                    // which indicator the data belongs to.
                    val flows = indicatorUseCases
                        .map { indicatorParentUseCase ->
                            indicatorParentUseCase.paramsFlow
                                .map { data -> indicatorParentUseCase to data }
                        }
                        .toTypedArray()
                    collectionJob = CombinedIndicatorsCollector(
                        flows = flows,
                        indicators = indicatorWithParams,
                        indicatorProvider = this@RobotIndicatorProvider
                    )
                        .launchIn(AppScope.scope)
                }
                .collect()
        }
    }

    /**
     * The references are a fixed CDN image followed by the icon URLs of the created indicators,
     * the AI robot indicator and the summary indicator.
     */
    private val defaultIndicators: ImagesReferencesEntity = ImagesReferencesEntity(
        listOf("https://cdn.example/images/indicators.png") + indicatorsLocalDataProvider.createIndicators().map { it.iconUrl } +
                indicatorsLocalDataProvider.createAiRobotIndicator().iconUrl +
                indicatorsLocalDataProvider.createSummaryIndicator().iconUrl
    )

    private var collectionJob: Job? = null

    /**
     * For each catalog list, this emits the injected use cases whose indicatorName matches any
     * descriptor name. Unmatched use cases are dropped, and the order follows the set's iteration.
     */
    private fun Flow<List<IndicatorDescriptor>>.filterIndicators(indicators: Set<IndicatorUseCase2>) = this
        .transform { value: List<IndicatorDescriptor> ->
            emit(
                indicators.filter { useCase ->
                    value.any {
                        useCase.indicatorName == it.name
                    }
                }
            )
        }

    private suspend fun List<IndicatorWithParams>.applyIndicatorOrder(isPro: Boolean): List<IndicatorWithParams> {
        val listMutable = toMutableList()
        // The AI indicator is kept out of the flag-based ordering and put back at its original position
        val indicatorAiIndex = indexOfFirst { it.indicator.name == "indicator_ai" }
        // An index of -1 means there is no AI indicator, so nothing is reinserted later.
        val indicatorAi = if (indicatorAiIndex != -1) listMutable.removeAt(indicatorAiIndex) else null
        // filterFlags receives the order, hidden and blocked flags. The last lambda ORs the passed
        // lock into the indicator's own isLocked, so an already locked indicator stays locked.
        return featureFlagValueManager.filterFlags(
            ArrayList(listMutable),
            isPro,
            Triple(
                FeatureFlag.INDICATOR_ORDER,
                FeatureFlag.HIDDEN_INDICATORS,
                FeatureFlag.BLOCKED_INDICATORS
            ),
            { it },
            { it.indicator.name },
            { locked, it -> it.copy(indicator = it.indicator.copy(isLocked = it.indicator.isLocked || locked)) }
        ).toMutableList().apply {
            indicatorAi?.let {
                // The AI indicator goes back at its pre-ordering index in the filtered list. For
                // example, index 2 stays 2 whatever the flags did to the other entries.
                add(indicatorAiIndex, it)
            }
        }
    }

    override fun getPriority() = Priority.HIGH

    override val images get() = defaultIndicators
}
