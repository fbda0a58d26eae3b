package unnamed

import android.content.Context

import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.user.models.common.CommonAccountActivationRequest
import com.api.feature.analytics.reporters.ReporterApi
import com.api.feature.analytics.reporters.ReporterStateIdentity
import com.base.core.backend.utils.SkipDepositWorker

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.first

/**
 * FTD - first time deposit
 * Класс координирует информацию о первом депозите пользователя.
 * происходит анализ нескольких полученных данных:
 * различия текущего баланса относительно 0;
 * данных о нашем сервере;
 * данных о состоянии активации пользователя;
 * служебного стейта для регистрации данных о первом депозите;
 * если есть разница и с сервера приходят данные об активации, мы уведомляем своих слушателей о первом депозите
 * */
class FTDUpdater(
    private val appData: AppData,
    private val reporter: ReporterApi,
    private val userRepository: UserRepository,
    private val oneSignalTagsForPushesUseCase: OneSignalTagsForPushesUseCase,
    private val depositCounterUseCase: DepositCounterUseCase,
    private val convertCurrencyUseCase: ConvertCurrencyUseCase,
    private val couponProvider: CouponProvider,
    private val context: Context,
    private val skipDepositEvent: PreferenceBooleanSetting,
) : Startable {
    /** Начальное значение реального баланса */
    private var initialBalance: Double? = null

    /** Старт координатора */
    override suspend fun start() {
        // Cleared on every start so the baseline is the first balance seen in this run, not one
        // from an earlier run.
        initialBalance = null
        appData.userState
            .combineTransform(appData.shortUserState) { user, data ->
                if (user == null || data == null || data.activated) return@combineTransform
                emit(user)
            }
            .collect {
                // Only the first emission sets the baseline; later balance changes do not move it.
                if (initialBalance == null) {
                    initialBalance = it.realBalance
                }

                // Any positive real balance triggers activation; a failed activation is retried on
                // the next emission.
                if (it.realBalance > 0) {
                    notifyAndScheduleSkipDeposit()
                }
            }
    }

    /**
     * Уведомить:
     * - внутренние системы об активации и FTD
     * - отложить напоминание о внесении первого депозита
     * */
    suspend fun notifyAndScheduleSkipDeposit() {
        // This deposit is counted here: MakeDepositUpdater skips its news (SkipDepositWorker ends the skip).
        skipDepositEvent.edit { true }
        // Server activation gates everything below; on error, no counters, analytics or reminder
        // are sent.
        val activated = notifyOurServer()
        if (!activated) return

        // Инкрементируем счетчики
        depositCounterUseCase.fetchFresh { depositCounterUseCase.flow.first() + 1 }
        reporter.transformEvents(TransformEventType.FTD_EVENT, ReporterStateIdentity.identity)

        notifyAnalytics()
        notifyOneSignal()

        // Планируем напоминание
        val workRequest =
            OneTimeWorkRequestBuilder<SkipDepositWorker>().addTag("SKIP_DEPOSIT_WORKER_TAG")
                .setInputData(Data.EMPTY)
                .build()

        // With KEEP, a pending work under the same name stays and this request is dropped, so one
        // reminder at most.
        WorkManager
            .getInstance(context)
            .enqueueUniqueWork(
                "SKIP_DEPOSIT_WORKER_TAG",
                ExistingWorkPolicy.KEEP,
                workRequest
            )
    }

    private suspend fun notifyAnalytics() {
        // Уведомляем о первом депозите
        val currencyCode = appData.userState.value?.currencyCode.orEmpty()
        val realBalance = appData.userState.value?.realBalance
        val usdBalance = convertCurrencyUseCase.convert(realBalance ?: 0.0)

        val depositEvent = DepositProperty(
            value = realBalance.toString(),
            currencyCode = currencyCode,
            valueUSD = usdBalance.toString(),
            inApp = initialBalance == 0.0,
        )

        reporter.sendOptionalDefaults(RegistrationEventType.FTD, depositEvent)
        reporter.reportDefaultTagsAll(AnalyticsEventKey.FTD, true)

        notifyAnalyticsAboutDeposit(depositEvent)

        couponProvider.coupon.value = null
    }

    private suspend fun notifyAnalyticsAboutDeposit(depositEvent: DepositProperty) {
        // This event drops inApp and adds the current coupon code.
        val depositEventWithCoupon = depositEvent.copy(
            inApp = null,
            couponCode = couponProvider.coupon.value?.code
        )
        reporter.sendOptionalDefaults(RegistrationEventType.MAKE_DEPOSIT, depositEventWithCoupon)

        reporter.fetchSuspend(AnalyticsTriggerType.MAKE_DEPOSIT)
        appData.shortUserState.value?.apply {
            reporter.reportDefaultTagsAll(AnalyticsEventKey.COUNTER_MAKE_DEPOSIT, 1)
        }
    }

    private suspend fun notifyOneSignal() {
        reporter.sendDefaults(AnalyticsTriggerType.ACTIVATION)
        oneSignalTagsForPushesUseCase.sendTag(OneSignalTagType.FTD)
    }

    /**
     * Активация аккаунта на нашем сервере
     *
     * @return - признак того, что аккаунт действительно активирован на сервере
     * */
    private suspend fun notifyOurServer(): Boolean {
        // Requires a non-null userState; otherwise this throws NullPointerException.
        val user = appData.userState.value!!
        when (val result =
            userRepository.activateAccount(CommonAccountActivationRequest(user.id))) {
            is ResultOk -> {
                appData.resetFlow.emit(Unit)
                appData.syncFlow.emit(Unit)
                // Stays null if shortUserState was null.
                appData.shortUserState.value =
                    appData.shortUserState.value?.copy(activated = true)
                return true
            }

            is ResultError -> {
                val error = result.error
                reporter.sendOptionalDefaults(
                    RegistrationEventType.ACTIVATION_ERROR,
                    ActivationErrorProperty(code = error.code.toString(), text = error.text)
                )
                return false
            }
        }
    }

    /** Остановка координатора */
    override fun stop() {}
}
