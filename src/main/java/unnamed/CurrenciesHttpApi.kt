package unnamed

import com.api.core.backend.repositories.currency.models.CommonCurrencies
import com.welmefen.core.backend.modelsRequest.GetCurrenciesRequestImpl

internal class CurrenciesHttpApi(
    ourSideHttpService: UserApi,
    platformHttpService: PlatformHttpService,
    private val platformHttpFullPathsProvider: PlatformHttpFullPathsProvider,
) : BaseHttpApi(ourSideHttpService) {

    private val platformService by lazy {
        platformHttpService
    }

    /**
     * The path is read on every call, and the request is sent with its default list through the platform
     * service, not the base class service.
     */
    override suspend fun fetchCurrencies(): ResultData<CommonCurrencies> {
        return platformService.getCurrencies(
            fullPath = platformHttpFullPathsProvider.getPlatformValuesUrl(),
            request = GetCurrenciesRequestImpl()
        )
    }
}
