package unnamed

import com.api.core.backend.repositories.currency.models.CommonCurrencies
import retrofit2.Response

/** Where [CurrencyRepositoryBase] gets the platform's currencies from (the currencies HTTP request). */
interface CurrencyDataSource {
    /** The currencies; a failed request throws. */
    suspend fun loadCurrencies(): CommonCurrencies

    /** The whole HTTP response of the currencies request; its body is null when it carries none. */
    suspend fun fetchCurrencyData(): Response<CommonCurrencies>
}
