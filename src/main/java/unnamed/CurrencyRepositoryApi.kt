package unnamed

import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.repositories.currency.models.CommonCurrencies

/** The currency repository's calls, which [CurrencyRepositoryBase] implements over its data source. */
interface CurrencyRepositoryApi {
    /** The currencies, or the error of the failed request. */
    suspend fun loadCurrencies(): CommonResult<CommonCurrencies>

    /** The currencies from the response body; a response without a body is an OtherError. */
    suspend fun getCurrency(): CommonResult<CommonCurrencies>
}
