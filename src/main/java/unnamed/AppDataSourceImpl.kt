package unnamed

import com.api.core.backend.repositories.currency.models.CommonCurrenciesMinMaxAmounts
import com.welmefen.core.backend.modelsRequest.ChangeLangRequestImpl
import com.welmefen.core.backend.modelsRequest.CheckIfCountryAvailableRequestImpl
import com.welmefen.core.backend.modelsRequest.IsCaptchaRequiredRequestImpl
import com.welmefen.core.backend.modelsRequest.SkipDepositMotivationRequest
import com.welmefen.core.backend.modelsRequest.SkipTutorialRequest

/**
 * The [AppDataSource]: the app API's calls from [SafeApiWrapper], and the platform's ([api]) at the
 * addresses [appConfig] gives: platform values (projects, captcha requirements, deal amounts) and the
 * user's language.
 */
internal class AppDataSourceImpl(
    ourSideHttpService: UserApi,
    connectionStatusProvider: ConnectionStatusProvider,
    safeRequestsApi: SafeRequestsApi,
    val api: PlatformHttpService,
    val appConfig: PlatformHttpFullPathsProvider,
) : SafeApiWrapper(ourSideHttpService, connectionStatusProvider, safeRequestsApi) {

    override suspend fun changeLanguage(language: String): Any =
        api.changeLang(appConfig.getUserValuesUrl(), ChangeLangRequestImpl(language))

    override suspend fun fetchCountryAvailable() =
        tryOrNull { api.checkIfCountryAvailable(appConfig.getPlatformValuesUrl(), CheckIfCountryAvailableRequestImpl()).getResult() }

    override suspend fun fetchCaptchaDestinations() =
        api.isCaptchaRequired(appConfig.getPlatformValuesUrl(), IsCaptchaRequiredRequestImpl()).getResult()

    override suspend fun skipTutorial(request: SkipTutorialRequest) = api.skipTutorial(appConfig.getOnboardingStepUrl(), request)

    override suspend fun skipDepositMotivation(request: SkipDepositMotivationRequest) =
        api.skipDepositMotivation(appConfig.getHideDepositMotivationUrl(), request)

    @Suppress("UNCHECKED_CAST")
    override suspend fun getCurrenciesMinMaxAmounts() = tryOrNull {
        (GetCurrenciesMinMaxAmountsContinuation(this).invoke() as ResultData<CommonCurrenciesMinMaxAmounts>).getResult()
    }
}
