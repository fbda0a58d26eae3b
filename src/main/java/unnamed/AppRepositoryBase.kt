/*
 * Adapts calls on appDataSource into CommonResult values for the CommonApi interface, using
 * request helpers such as tryOrNullWithErrorDefault that come from the delegated safeRequestsApi.
 * Most methods wrap a data-source call in one of those helpers and pass any ResultError through
 * unchanged. They then map a ResultOk payload to a domain model, and a null mapping or missing
 * field becomes CommonError.OtherError. The class holds no state beyond its two constructor
 * dependencies, so the methods can be called in any order.
 */
package unnamed

import com.api.core.backend.domain.models.requestModels.ConfigRequest
import com.api.core.backend.domain.models.responseModels.CommonCaptchaDestinationsResponse
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.app_data.models.CommonConfig
import com.api.core.backend.repositories.app_data.models.CommonConfigRequest
import com.api.core.backend.repositories.app_data.models.CommonCountriesLocalized
import com.api.core.backend.repositories.app_data.models.CommonVPN

import okhttp3.Protocol
import okhttp3.Request
import retrofit2.Response

/**
 * Subclasses must supply the rest of CommonApi, and the SafeRequestsApi members, including the
 * wrapping helpers used below, are forwarded to safeRequestsApi.
 */
abstract class AppRepositoryBase(
    private val appDataSource: AppDataSource,
    private val safeRequestsApi: SafeRequestsApi
) : CommonApi, SafeRequestsApi by safeRequestsApi {

    override suspend fun sendRequest(language: String): CommonResult<Response<Void>> {
        val result = this@AppRepositoryBase.tryOrNullWithErrorDefault {
            appDataSource.changeLanguage(language)
        }
        if (result is ResultError) return result
        // Errors are passed on; on success callers get a synthetic 200 OK response.
        val responseBuilder = okhttp3.Response.Builder()
        responseBuilder.code(200)
        responseBuilder.message("OK")
        responseBuilder.protocol(Protocol.HTTP_1_1)
        // okhttp's Response.Builder.build() throws unless request, protocol, code and message are
        // all set, and the localhost request is only there to meet that rule and is never sent.
        responseBuilder.request(Request.Builder().url("http://localhost/").build())
        // Retrofit's Response.success rejects a raw response outside the 2xx range, so the code
        // above has to stay at 200.
        val body = Response.success<Void>(null, responseBuilder.build())
        return ResultOk(body)
    }

    override fun checkAvailability(): CommonResult<Boolean> {
        return appDataSource.checkInternetConnection()
    }

    override suspend fun checkCountryAvailable(): CommonResult<Boolean> {
        // Only the isCountryAvailable flag of the fetched payload is kept.
        return appDataSource.fetchCountryAvailable().let {
            when (it) {
                is ResultOk -> ResultOk(it.result.isCountryAvailable)
                is ResultError -> it
            }
        }
    }

    /**
     * Nothing is cached here, so clearing does nothing.
     */
    override fun clearCache() = Unit

    override suspend fun fetchConfig(request: CommonConfigRequest): CommonResult<CommonConfig> {
        return tryOrNullWithError {
            appDataSource.getConfig(
                request.run {
                    // Nullable request fields become empty strings and the locale and country
                    // codes are uppercased, so a simCountryIso of "us" is sent as "US".
                    ConfigRequest(
                        packageName = packageName.orEmpty(),
                        source = appVersion.orEmpty(),
                        userLanguage = localeLanguageCode?.uppercase().orEmpty(),
                        sim = isVpnActivate,
                        root = isRooted,
                        carrierName = simOperatorName.orEmpty(),
                        simCountry = simCountryIso?.uppercase().orEmpty(),
                        networkCountry = networkCountryIso?.uppercase().orEmpty(),
                        deviceId = androidId.orEmpty(),
                        advertisingId = advertisingId.orEmpty(),
                    )
                }
            )
        }.let {
            when (it) {
                is ResultOk -> {
                    val commonConfig = it.result.toCommonConfig()
                    // A payload that toCommonConfig cannot map is reported as a generic error, not
                    // as a success.
                    if (commonConfig == null) {
                        ResultError(CommonError.OtherError())
                    } else {
                        ResultOk(commonConfig)
                    }
                }
                is ResultError -> it
            }
        }
    }

    override suspend fun getCaptchaDestinations(): CommonResult<CommonCaptchaDestinationsResponse> {
        return tryOrNullWithErrorDefault {
            appDataSource.fetchCaptchaDestinations()
        }
    }

    override suspend fun getCountriesLocalized(language: String): CommonResult<CommonCountriesLocalized> {
        return tryOrNullWithErrorDefault {
            appDataSource.getCountriesLocalized(language)
        }.let {
            when (it) {
                is ResultOk ->{
                    // Both a missing inner result and a failed mapping end as OtherError.
                    val commonCountriesLocalized = it.result.result?.toCommonCountriesLocalized()
                    if (commonCountriesLocalized == null) {
                        ResultError(CommonError.OtherError())
                    } else {
                        ResultOk(commonCountriesLocalized)
                    }
                }
                is ResultError -> it
            }
        }
    }

    override suspend fun getServerTimestamp(): CommonResult<Long> {
        return tryOrNullWithErrorDefault {
            appDataSource.getTimestamp()
        }.let {
            when (it) {
                is ResultOk -> {
                    // A response without a timestamp becomes OtherError, with no default value.
                    val timeStamp = it.result.result?.timestamp
                    if (timeStamp == null) {
                        ResultError(CommonError.OtherError())
                    } else {
                        ResultOk(timeStamp)
                    }
                }
                is ResultError -> it
            }
        }
    }

    override suspend fun getVpnList(): CommonResult<CommonVPN> {
        return tryOrNullWithErrorDefault {
            appDataSource.getVpn()
        }.let {
            when (it) {
                is ResultOk -> {
                    // The same rule as fetchConfig applies here: a null mapping becomes
                    // OtherError.
                    val commonVPN = it.result.toCommonVPN()
                    if (commonVPN == null) {
                        (ResultError(CommonError.OtherError()))
                    } else {
                        (ResultOk(commonVPN))
                    }
                }
                is ResultError -> it
            }
        }
    }

}
