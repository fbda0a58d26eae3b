/*
 * Keeps the traded asset list, the full platform list and the automatic and manual asset picks in
 * step with the app data repository and the chosen bet duration. init starts two collectors: one
 * turns commonAssets and platformAssets into TradingAsset lists, refreshes the auto pick and
 * restores the manual pick, and the other redoes the auto pick and rechecks the manual pick
 * whenever the duration changes. Subclasses supply naming, the default duration, scoring and the
 * checkAsset test that every pick must pass. Both picks live in the state flows of the
 * CurrentAssetProvider.
 */
package unnamed

import com.api.core.backend.repositories.assets.models.PlatformAssetApi
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*

abstract class TradingAssetsProvider(
    private val appData: AppDataRepository,
    private val timeSelectionsProvider: TimeSelectionsProvider,
    private val tradingCurrentAsset: CurrentAssetProvider,
    currentIndicatorProvider: CurrentIndicatorProvider,
    private val betDurationUseCase: BetDurationUseCase,
    internal val assetUseCase: AssetUseCase
) {
    private var job: Job? = null

    private val _tradingAssets = MutableStateFlow<List<TradingAsset>>(emptyList())
    private val _allAssets = MutableStateFlow<List<TradingAsset>>(emptyList())
    val allAssets: StateFlow<List<TradingAsset>> = _allAssets.asStateFlow()
    /** The traded assets (the filtered list), as the asset choice lists them. */
    val tradingAssets: StateFlow<List<TradingAsset>> = _tradingAssets.asStateFlow()

    private val _assetEvents = MutableSharedFlow<Unit>()
    val assetEvents: SharedFlow<Unit> = _assetEvents.asSharedFlow()

    val manualAssetFlow: StateFlow<TradingAsset?> = tradingCurrentAsset.manualAssetFlow
    val autoAssetFlow: StateFlow<TradingAsset?> = tradingCurrentAsset.autoAssetFlow
    val currentAssetFlow: Flow<TradingAsset?> = tradingCurrentAsset.currentAsset

    fun init() {
        // Returns while the repository collector is still running, so a repeated call does not
        // start a second one.
        if (job?.isActive == true) return
        job = AppScope.launch(Dispatchers.Default) {
            // The lists the assets manager keeps: the traded (filtered) assets and all the platform's.
            combine(
                appData.commonAssets,
                appData.platformAssets
            ) { tradingState, availableAssets ->
                val assets = tradingState?.assets ?: return@combine
                // A null common state ends the lambda early, so that emission changes neither list
                // nor any pick.
                val mapped = assets.map { api ->
                    TradingAsset(
                        api = api,
                        name = assetName(api),
                        time = defaultDuration()
                    )
                }
                when {
                    // An empty traded list also clears both picks, but the full list below is
                    // still refreshed.
                    mapped.isEmpty() -> clearAssets()
                    else -> {
                        // The auto pick is set before restoreSelection, which falls back to it,
                        // and the traded list is published only after both picks are settled.
                        updateBestAsset(mapped)
                        restoreSelection(mapped)
                        _tradingAssets.value = mapped
                    }
                }
                _allAssets.value = availableAssets.map { asset ->
                    TradingAsset(
                        api = asset,
                        name = assetName(asset),
                        time = defaultDuration()
                    )
                }
            }.collect()
        }
        WorkerScope.launch(Dispatchers.Default) {
            betDurationUseCase.durationFlow.collect {
                // With an empty traded list no candidate is found, so the auto pick keeps its
                // previous value.
                updateBestAsset(_tradingAssets.value)
                onTimeSelectionChanged()
            }
        }
    }

    fun clearAssets() {
        _tradingAssets.value = emptyList()
        tradingCurrentAsset.manualAssetState.value = null
        tradingCurrentAsset.autoAssetState.value = null
    }

    fun selectAsset(tradingAsset: TradingAsset) {
        // Clears the flag on the previous manual pick so that only the new asset carries
        // isSelected.
        manualAssetFlow.value?.isSelected = false
        tradingAsset.isSelected = true
        tradingCurrentAsset.manualAssetState.value = tradingAsset
        UiScope.launch(Dispatchers.Main) {
            assetUseCase.fetchFresh { tradingAsset.api.name }
        }
    }

    // Prefers the name of the current manual pick, else the name from assetUseCase.flow; if that
    // asset is in the list and passes checkAsset it is selected, otherwise the auto pick is
    // selected when there is one.
    private suspend fun restoreSelection(list: List<TradingAsset>) {
        // Without a manual selection, the last saved asset name is used
        val savedName = manualAssetFlow.first()?.api?.name
            ?: assetUseCase.flow.first()
        val auto = autoAssetFlow.firstOrNull()
        savedName?.let { name ->
            list.firstOrNull { it.api.name == name }?.let { asset ->
                if (checkAsset(asset, null)) {
                    selectAsset(asset)
                    return
                }
            }
        }
        auto?.let { selectAsset(it) }
    }

    private suspend fun onTimeSelectionChanged() {
        val currentManual = manualAssetFlow.value ?: return
        // The manual pick is replaced only when it no longer passes checkAsset.
        if (checkAsset(currentManual, null)) return
        val currentTime = timeSelectionsProvider.getSelection()
        val best = bestAssetFor(_tradingAssets.value, currentTime) ?: return
        val current = tradingCurrentAsset.currentAsset.first()
        // Listeners on assetEvents hear of the switch only when the best asset differs from the
        // one currently shown.
        if (current != best) _assetEvents.emit(Unit)
        tradingCurrentAsset.manualAssetState.value = best
        UiScope.launch(Dispatchers.Main) {
            assetUseCase.fetchFresh { best.api.name }
        }
    }

    // Callers pass null to check against the current selection and a specific time when they probe
    // other selections.
    abstract suspend fun checkAsset(tradingAsset: TradingAsset, time: BetDurationSelection?): Boolean

    abstract fun assetName(api: PlatformAssetApi): String

    abstract fun defaultDuration(): Int
    abstract fun directionName(params: DirectionCalculatorParams): String

    suspend fun findBestAssetForAnotherTimeSelection(
        list: List<TradingAsset>,
        currentTime: BetDurationSelection?
    ): TradingAsset? {
        val times = timeSelectionsProvider.getTimeSelections()
        // Time selections are tried in the provider's order, and the first one whose best asset
        // passes checkAsset for that time wins.
        for (time in times) {
            if (time == currentTime) continue
            val bestAsset = bestAssetFor(list, time)
            if (bestAsset != null) {
                if (checkAsset(bestAsset, time)) return bestAsset
            }
        }
        return null
    }

    // maxByOrNull returns null only for an empty list, and on ties it keeps the first; with scores
    // 3, 5 and 5 the second asset is returned.
    fun bestAssetFor(list: List<TradingAsset>, duration: BetDurationSelection): TradingAsset? =
        list.maxByOrNull { score(it, duration) } ?: list.firstOrNull()

    suspend fun updateBestAsset(list: List<TradingAsset>) {
        val currentTime = timeSelectionsProvider.getSelection()
        val candidate = bestAssetFor(list, currentTime)
        // If neither the current time nor any other time gives an asset that passes,
        // autoAssetState keeps its old value.
        if (candidate != null && checkAsset(candidate, null)) {
            tradingCurrentAsset.autoAssetState.value = candidate
            return
        }
        findBestAssetForAnotherTimeSelection(list, currentTime)?.let {
            tradingCurrentAsset.autoAssetState.value = it
        }
    }

    // A higher score ranks an asset higher in bestAssetFor.
    abstract fun score(asset: TradingAsset, duration: BetDurationSelection): Int
}
