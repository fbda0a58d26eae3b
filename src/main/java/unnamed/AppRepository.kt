package unnamed

import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.repositories.currency.models.CommonCurrenciesMinMaxAmounts

/** The app's [CommonApi]: [AppRepositoryBase] and the platform's deal amounts per currency. */
class AppRepository(internal val dataSource: AppDataSource, safeRequestsApi: SafeRequestsApi) :
    AppRepositoryBase(dataSource, safeRequestsApi) {

    override suspend fun getCurrenciesMinMaxAmounts(): CommonResult<CommonCurrenciesMinMaxAmounts> =
        tryOrNullWithError { dataSource.getCurrenciesMinMaxAmounts() }
}
