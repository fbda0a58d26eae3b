/*
 * Loads the currency list with retries and publishes the outcome. On success, it puts a demo entry
 * at the front of the list and stores the result in the app data repository. It retries with a
 * doubling delay until it gets success, a not-authenticated error, or the attempt limit. Every
 * outcome ends with one emission on eventFlow, true or false, matching the returned value.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.currency.models.CommonCurrencies
import com.api.core.backend.repositories.currency.models.CommonCurrency
import com.api.feature.analytics.reporters.ReporterApi
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

class GetCurrenciesUseCaseImpl (
    val currencyRepository2: CurrencyRepository,
    appDataRepository: AppDataRepository,
    val reporterApi: ReporterApi
): BaseCurrencyPresenter(currencyRepository2,appDataRepository, reporterApi) {

    override suspend fun invoke(): Boolean {
        // With these limits, there are five requests in total, with waits of 20, 40, 80 and 160
        // ms. The fifth failure hits the attempt cap long before the 4000 ms delay cap. Because
        // the timeout is infinite, the elapsed-time check always passes.
        var retryDelay = 20.milliseconds
        val maxDelay = 4000.milliseconds
        val timeout = Duration.INFINITE
        val startTime = System.currentTimeMillis()
        var currentAttempt = 0
        val maxAttempts = 5

        var result = currencyRepository2.getCurrency()

        // Retry with a doubling delay until success, an auth error or one of the limits is reached
        while (result !is ResultOk && !(result is ResultError && result.error is CommonError.NotAuthenticated)) {
            currentAttempt++
            if (retryDelay < maxDelay
                && currentAttempt != maxAttempts
                && System.currentTimeMillis()-startTime<=timeout.inWholeMilliseconds) {

                delay(retryDelay)
                retryDelay *= 2
                result = currencyRepository2.getCurrency()
            } else {
                // Replaces the repository's own failure, so the error reported below is
                // OurServerError.
                result = ResultError(CommonError.OurServerError())
                break
            }
        }

        if (result is ResultOk) {
            val demoCurrency = CommonCurrency(
                -1,
                "DEMO",
                "Đ",
                0,
                0
            )
            val currencies = result.result
            val currenciesList = currencies.currency
            // The demo currency with id -1 always comes first, ahead of the server's currencies in
            // their original order.
            val listWithDemo = listOf(demoCurrency) + currenciesList
            val currenciesWithDemo = CommonCurrencies(
                listWithDemo
            )
            appDataRepository.currenciesState.value = currenciesWithDemo
            eventFlow.emit(true)
            return true
        }
        // A not-authenticated result counts as handled: it emits true and returns true without
        // storing currencies or reporting.
        if (result is ResultError && result.error is CommonError.NotAuthenticated) {
            eventFlow.emit(true)
            return true
        }
        if (result is ResultError) {
            ErrorReporter.report(reporterApi, result.error, "Error in get currency requests")
        }
        eventFlow.emit(false)
        return false
    }
}
