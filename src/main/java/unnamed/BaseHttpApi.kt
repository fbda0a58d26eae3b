package unnamed

import com.api.core.backend.repositories.currency.models.CommonCurrencies
import retrofit2.Response

/**
 * The base of the HTTP data sources over the app API ([UserApi]): the [CurrencyDataSource] whose
 * currencies come from the subclass's request; a failed request throws.
 */
abstract class BaseHttpApi(protected val ourSideHttpService: UserApi) : CurrencyDataSource {
    abstract suspend fun fetchCurrencies(): ResultData<CommonCurrencies>

    override suspend fun loadCurrencies(): CommonCurrencies = fetchCurrencies().getResult()

    /** A request that fails throws, so the answer held here is always a success. */
    override suspend fun fetchCurrencyData(): Response<CommonCurrencies> = Response.success(loadCurrencies())
}
