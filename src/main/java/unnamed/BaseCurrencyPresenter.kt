/*
 * Abstract base holding currency, app-data and reporter dependencies, plus a shared Boolean event
 * flow for subclasses.
 */
package unnamed

import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.flow.MutableSharedFlow

abstract class BaseCurrencyPresenter(
    val currencyRepository: CurrencyRepository,
    val appDataRepository: AppDataRepository,
    val reporter: ReporterApi
) : GetCurrencyUseCase {

    /**
     * With replay = 1, a late subscriber still gets the latest Boolean.
     */
    val eventFlow = MutableSharedFlow<Boolean>(replay = 1)
}
