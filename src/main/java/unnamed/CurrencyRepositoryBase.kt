package unnamed

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.currency.models.CommonCurrencies

abstract class CurrencyRepositoryBase(
    protected val currencyDataSource: CurrencyDataSource,
    private val safeRequestsApi: SafeRequestsApi
): CurrencyRepositoryApi, SafeRequestsApi by safeRequestsApi {

    override suspend fun loadCurrencies(): CommonResult<CommonCurrencies> = tryOrNullWithErrorDefault {
        currencyDataSource.loadCurrencies()
    }

    /**
     * Unwraps the response body. A success with a null body becomes OtherError, so callers never
     * receive ResultOk without currencies. Errors pass through unchanged.
     */
    override suspend fun getCurrency(): CommonResult<CommonCurrencies> {
        val result = tryOrNullWithErrorDefault { currencyDataSource.fetchCurrencyData() }
        return when (result) {
            is ResultOk -> {
                val currencies = result.result.body()
                if (currencies == null) ResultError(CommonError.OtherError()) else ResultOk(currencies)
            }
            is ResultError -> result
        }
    }

}
