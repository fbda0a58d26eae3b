package unnamed

import com.api.feature.analytics.reporters.ReporterApi

/**
 * Holds the repositories and reporter shared by currency presenters.
 */
abstract class BaseCurrencyPresenter(
    val currencyRepository: CurrencyRepository,
    val appDataRepository: AppDataRepository,
    val reporter: ReporterApi
) : GetCurrencyUseCase {

    val eventFlow = go.b(1, 6)
}
