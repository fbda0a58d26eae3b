/*
 * Sends login and registration analytics by combining user, placeholder and activation state from
 * repositories with reporter, marketing-event and push-tag calls. Both public entries first report
 * shared tags through sendCommonPart, then send their own event data. Many steps suspend on
 * appData flows until a non-null value arrives, so a call can wait until that state is filled.
 * placeCall equal to "Registration" enables extra steps, and some work is launched in AppScope
 * without being awaited.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

open class AnalyticsUseCaseBase(
    private val appData: AppDataRepository,
    private val reporter: ReporterApi,
    private val subIdProvider: AccountSession,
    private val placeCall: String,
    private val params: RegisterAndLoginParamsUseCase,
    private val marketingEventsManager: MarketingEventsManager,
    private val activationStateProviderApi: ActivationStateProvider,
    private val oneSignalTagsForPushesUseCase: OneSignalTagsForPushesUseCaseApi
): AnalyticsUseCase {

    override suspend fun sendLoginAnalytics(): CommonResult<*> {
        return sendDataToAnalyticsLogin()
    }

    override suspend fun runRegistrationAnalyticsEntry(): CommonResult<*> {
        return runRegistrationAnalytics()
    }


    private suspend fun fetchConfigValue(): String {
        val current = appData.placeholderState.filterNotNull().first()
        return current.affiliateId
    }


    /**
     * Suspends until placeholder state is non-null and a real currency code is available; method
     * is the name of params.systemType, from is placeCall.
     */
    private suspend fun collectRegistrationData(): RegisterProperty {
        val aid = fetchConfigValue()
        val stateSnapshot = appData.placeholderState.filterNotNull().first()
        val country = stateSnapshot.country
        val token = subIdProvider.fetchToken()
        val currency = waitForRealCurrency()
        return RegisterProperty(
            affiliateID = aid,
            country = country,
            deviceID = token,
            currency = currency,
            from = placeCall,
            method = params.systemType.name
        )
    }

    private suspend fun sendAffId() {
        val id = fetchConfigValue()
        reporter.reportDefaultTags(ReportEvent.AFF_ID, id)
    }

    /**
     * Reports common tags with registered set to true, then starts a marketing sync in AppScope
     * that is not awaited and may run alongside the remaining steps. Always returns ResultOk(Unit)
     * if no suspend call throws.
     */
    private suspend fun runRegistrationAnalytics(): CommonResult<*> {
        sendCommonPart(true)
        AppScope.launch { marketingEventsManager.syncMarketingEvents() }
        if (placeCall == "Registration") {
            oneSignalTagsForPushesUseCase.sendTag(OneSignalTagType.NEW_REGISTRATION)
        }
        sendDataToAnalytics()
        return ResultOk(Unit)
    }


    private suspend fun sendCommonPart(isRegistered: Boolean) {
        val user = appData.userState.value
        // A missing user reports id 0 instead of skipping the tag.
        val value: Long = user?.id ?: 0
        reporter.reportDefaultTags(ReportEvent.USER_ID, value)
        // Suspends until userState holds a non-empty, non-numeric currency code.
        val currencyCode = waitForRealCurrency()
        reporter.reportDefaultTagsAll(ReportEvent.CURRENCY, currencyCode)
        reporter.reportDefaultTags(ReportEvent.REGISTRATED, isRegistered)
    }

    private suspend fun sendDataToAnalytics() {

        // marketing events
        marketingEventsManager.sendMarketingEvents()

        // report successful registration
        val regData = collectRegistrationData()
        reporter.sendOptionalDefaults(AnalyticsEvent.SUCCESS_REGISTRATION, regData)
        reporter.sendAction(AnalyticsEvent.SUCCESS_REGISTRATION, regData)

        // the registration flow also reports the wrong-account event
        if (placeCall == "Registration") {
            // Only the registration entry point sends this event, limited to these two
            // destinations.
            val path =
                listOf(ReportDestination.NISY, ReportDestination.MIXPANEL)
            reporter.sendOptionalDefaults(AnalyticsEvent.WRONG_ACCOUNT_REGISTRATION_OR_LOGIN,destinations = path)
        }
        sendAffId()
        // Waits for a non-null user, unlike sendCommonPart, which reads the current value and
        // accepts null.
        val emailValue = appData.userState.filterNotNull().first().email
        reporter.reportDefaultTags(ReportEvent.EMAIL, emailValue)

        // Null shortUserState counts as not activated, so false is reported.
        val ftdStatus = appData.shortUserState.value?.activated == true
        reporter.reportDefaultTags(ReportEvent.FTD,ftdStatus)
    }

    private suspend fun sendDataToAnalyticsLogin(): CommonResult<*> {
        val user = appData.shortUserState.value
        // The registered flag is true whenever shortUserState currently holds a value.
        sendCommonPart(user != null)
        if (user?.activated == true) reporter.sendDefaults(ReportType.ACTIVATION)
        // "Wrong" means no short user state is present; that case also sends both wrong-account
        // events.
        val code = if (user == null) "Wrong" else "Our"
        if (code == "Wrong") {
            val destinations =
                listOf(ReportDestination.NISY, ReportDestination.MIXPANEL)
            reporter.sendOptionalDefaults(AnalyticsEvent.WRONG_ACCOUNT_LOGIN,destinations= destinations)
            reporter.sendOptionalDefaults(AnalyticsEvent.WRONG_ACCOUNT_REGISTRATION_OR_LOGIN,destinations= destinations)
        }
        val curr = waitForRealCurrency()
        val loginMethod = params.systemType.name
        reporter.sendOptionalDefaults(AnalyticsEvent.SUCCESS_LOGIN, LoginEventData(code, curr, loginMethod))
        // Runs only in the FirstEnter activation state; the initial balance falls back to 0 when
        // userState is null.
        if (activationStateProviderApi.activationState.value is ActivationState.FirstEnter) {
            oneSignalTagsForPushesUseCase.sendTag(OneSignalTagType.FIRST_PLATFORM_ENTER)
            reporter.reportDefaultTagsAll(ReportEvent.INITIAL_WRONG_BALANCE, appData.userState.value?.realBalance ?: 0)
            // Launched in AppScope, so the timed report and fetch finish after this method may
            // have returned.
            AppScope.launch { reporter.sendDefaults(ReportType.LOGIN_WRONG_ACCOUNT, startTimer = true)
                reporter.fetchDefaults(ReportType.LOGIN_WRONG_ACCOUNT_TIME)
            }
        }
        val ftdFlag = user?.activated == true
        reporter.reportDefaultTags(ReportEvent.FTD,ftdFlag)
        marketingEventsManager.syncMarketingEvents()

        return ResultOk(Unit)
    }

    /**
     * Example: emissions "" and "840" are skipped, since the second parses as an Int, and "usd"
     * returns "USD". Suspends indefinitely if no such code is ever emitted.
     */
    suspend fun waitForRealCurrency(): String {
        val filteredUserState = appData.userState
            .filterNotNull()

        // a real currency code is non-empty and not numeric
        val validUser = filteredUserState
            .first { it.currencyCode.toIntOrNull() == null && it.currencyCode.isNotEmpty() }

        return validUser.currencyCode.uppercase()
    }


}
