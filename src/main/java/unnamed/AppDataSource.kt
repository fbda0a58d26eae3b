package unnamed

import com.api.core.backend.domain.models.requestModels.ConfigRequest
import com.api.core.backend.domain.models.responseModels.CommonCaptchaDestinationsResponse
import com.api.core.backend.domain.models.responseModels.CommonCheckIfCountryAvailableResponse
import com.api.core.backend.domain.models.responseModels.ConfigResponse
import com.api.core.backend.domain.models.responseModels.CountriesLocalizedResponse
import com.api.core.backend.domain.models.responseModels.GetVPNResponse
import com.api.core.backend.domain.models.responseModels.TimestampResponse
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.repositories.currency.models.CommonCurrenciesMinMaxAmounts
import com.welmefen.core.backend.modelsRequest.SkipDepositMotivationRequest
import com.welmefen.core.backend.modelsRequest.SkipTutorialRequest
import retrofit2.Response

/**
 * Where [AppRepositoryBase] gets the app's common data: the app API's config, server time, VPN list
 * and localized countries ([SafeApiWrapper]), and the platform's country check, captcha
 * destinations, language change and deal amounts ([AppDataSourceImpl]). Requests throw on failure.
 */
interface AppDataSource {
    fun checkInternetConnection(): CommonResult<Boolean>
    suspend fun getConfig(request: ConfigRequest): CommonResult<ConfigResponse>
    suspend fun getTimestamp(): TimestampResponse
    suspend fun getVpn(): GetVPNResponse
    suspend fun getCountriesLocalized(languageCode: String): CountriesLocalizedResponse
    suspend fun changeLanguage(language: String): Any
    suspend fun fetchCountryAvailable(): CommonResult<CommonCheckIfCountryAvailableResponse>
    suspend fun fetchCaptchaDestinations(): CommonCaptchaDestinationsResponse
    suspend fun getCurrenciesMinMaxAmounts(): CommonResult<CommonCurrenciesMinMaxAmounts>

    /** Tells the platform the tutorial was seen (SkipBannersCoroutine). */
    suspend fun skipTutorial(request: SkipTutorialRequest): Response<Void>

    /** Tells the platform to hide the deposit motivation (SkipBannersCoroutine). */
    suspend fun skipDepositMotivation(request: SkipDepositMotivationRequest): Response<Void>
}
