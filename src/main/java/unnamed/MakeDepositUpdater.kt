/*
 * Reacts to deposit results from a subscription. Each successful deposit is reported to analytics,
 * triggers a notifier, raises a stored deposit counter and signals a data sync. start suspends
 * inside collect, so it runs for as long as the deposit flow stays open. The stored coupon is read
 * into the analytics event and then cleared.
 */
package unnamed

import com.api.core.backend.domain.models.responseModels.CommonMakeDeposit
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.domain.models.resultModels.okFilter
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class MakeDepositUpdater(
    private val appDataRepository: AppDataRepository,
    private val couponProvider: CouponProvider,
    val reporter: ReporterApi,
    private val subscribeForDepositUseCase: SubscribeForDepositUseCase,
    private val depositCounterUseCase: IntPreferenceBase,
    private val convertCurrencyUseCase: ConvertCurrencyUseCase,
    private val skipDepositEvent: PreferenceBooleanSetting,
) : Startable {

    private suspend fun subscribeAndCollect() {
        subscribeForDepositUseCase()
            .okFilter()
            .collect { result -> handleResult(result) }
    }

    private suspend fun handleResult(result: ResultOk<CommonMakeDeposit>) {
        // This is a substring check, so any status text containing "success" is treated as
        // success.
        if (result.result.status.contains(SUCCESS)) {
            // A set skip flag suppresses processing of this deposit once and is then reset.
            if (skipDepositEvent.observe().first()) {
                skipDepositEvent.edit { false }
            } else {
                processDeposit(result.result)
            }
        }
    }

    private suspend fun processDeposit(result: CommonMakeDeposit) {
        notifyAnalytics(result)
        // Launched on AppScope, so processDeposit does not wait for the notifier.
        AppScope.launch { MakeDepositOneSignalNotifier(this@MakeDepositUpdater)() }
        increaseDepositCounter()
        appDataRepository.syncFlow.emit(Unit)
    }

    private suspend fun notifyAnalytics(result: CommonMakeDeposit) {
        with(getCurrencyCode(result)) {
            val depositProperty = DepositProperty(
                value = result.amount,
                currencyCode = this,
                valueUSD = getUsdAmount(result, this),
                couponCode = getCoupon()
            )
            reporter.sendOptionalDefaults(AnalyticsEvent.MAKE_DEPOSIT, depositProperty)

            // Cleared only after getCoupon has copied the code into depositProperty.
            couponProvider.coupon.value = null

            // The counter event is sent only once a short user state is loaded.
            if (appDataRepository.shortUserState.value != null) {
                reporter.reportDefaultTagsAll(ReportEvent.COUNTER_MAKE_DEPOSIT, 1)
            }
        }
    }

    /**
     * Tries the code of the currency whose id matches, then result.currency, then the user's
     * currency code, and finally an empty string.
     */
    private suspend fun getCurrencyCode(result: CommonMakeDeposit): String {
        val currencyState = appDataRepository.currenciesState.first()
        return currencyState.currency.firstOrNull { it.id == result.currencyId }?.code
                ?: result.currency
                ?: appDataRepository.userState.value?.currencyCode?.toString().orEmpty()
    }

    /**
     * An unparsable amount converts as 0.0, and a null conversion falls back to amountUSD.
     */
    private suspend fun getUsdAmount(result: CommonMakeDeposit, currencyCode: String): String =
            (convertCurrencyUseCase.convert(amount = result.amount.toDoubleOrNull() ?: 0.0)
                    ?: result.amountUSD).toString()

    private suspend fun increaseDepositCounter() {
        // A stored 0 jumps straight to 2, while any other value goes through
        // IncrementDepositCounter.
        if (depositCounterUseCase.observe().first() == 0) {
            depositCounterUseCase.edit { 2 }
        } else {
            depositCounterUseCase.edit(IncrementDepositCounter(depositCounterUseCase, null))
        }
    }

    private fun getCoupon(): String? = couponProvider.coupon.value?.code

    override suspend fun start() {
        subscribeAndCollect()
    }

    override fun stop() = Unit

    private companion object {
        const val SUCCESS = "success"
    }
}
