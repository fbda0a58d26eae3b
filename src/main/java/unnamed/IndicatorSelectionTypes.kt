package unnamed

import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.flow.Flow

/** The indicator selection's view model base (IndicatorScreenBase: callbacks, assets, the selected indicator). */
typealias BaseIndicatorsViewModel = IndicatorScreenBase

/**
 * What the indicator selection's collector and its select continuation use of their view model:
 * the analytics experiment and reporter, the select use case, the details click and closing.
 */
interface IndicatorsViewModelBase {
    val experiment: TradingAnalyticsEventsLocalExperiment
    val analytics: ReporterApi
    val selectIndicatorUseCase: SelectIndicatorUseCase

    fun onShowDetailsClick(item: IndicatorDescriptor)

    fun closeSelection()
}

/** A row of the indicator selection (IndicatorItemAdapter's item). */
typealias IndicatorItem = IndicatorWithParams

/** Keeps the indicator selection's full list of rows. */
interface IndicatorListSaver {
    val fullList: Flow<List<IndicatorItem>>
}

/** Holds the indicator whose details the details dialog shows. */
interface IndicatorDetailsSelectionProvider {
    suspend fun select(item: IndicatorDescriptor)
}

/** The select use case under the name the indicator selection's view model takes it by. */
typealias SelectIndicatorUseCaseApi = SelectIndicatorUseCase
