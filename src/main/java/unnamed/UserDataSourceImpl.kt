package unnamed

import com.api.core.backend.domain.models.responseModels.CommonUpdateBalances
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.repositories.user.models.responses.CommonAvatarResponse
import com.welmefen.core.backend.modelsRequest.AccountSelectionRequestImpl
import com.welmefen.core.backend.modelsRequest.BalanceChangedRequestImpl
import com.welmefen.core.backend.modelsRequest.SetMoneyGroupRequestImpl
import com.welmefen.core.backend.modelsRequest.ValidateCouponRequestImpl
import com.welmefen.core.backend.modelsResponse.AccountSelectionResponseImpl
import com.welmefen.core.backend.modelsResponse.BalanceChangedResponseImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/**
 * Members of SafeRequestsApi are forwarded to the injected safeRequestsApi instance.
 */
class UserDataSourceImpl(
    ourSideHttpService: UserApi,
    platformHttpService: PlatformHttpService,
    private val platformHttpFullPathsProvider: PlatformHttpFullPathsProvider,
    private val executor: Dispatcher,
    wsClientProvider: WsClientProvider<*>,
    safeRequestsApi: SafeRequestsApi,
) : BaseDataSource(ourSideHttpService), SafeRequestsApi by safeRequestsApi {

    private val platformHttpService: PlatformHttpService by lazy { platformHttpService }

    /**
     * Construction requires a WsClientProviderImpl; any other provider fails this cast with
     * ClassCastException.
     */
    private val wsClient = wsClientProvider as WsClientProviderImpl

    /**
     * Resolved on first use rather than at construction, so the socket client's API need not exist
     * yet.
     */
    private val chartDataApi by lazy { wsClient.chartDataApi as ChartDataApi }

    override suspend fun validateCoupon(coupon: String, id: Long): ResultData<Unit> {
        return platformHttpService.validateCoupon(
            url = platformHttpFullPathsProvider.validateCouponUrl(),
            request = ValidateCouponRequestImpl(
                coupon = coupon,
                id = id
            )
        )
    }

    // The same selection request is sent on both channels, one after the other.
    suspend fun changeUserSelectedBalanceImpl(balanceId: String, amount: Long) {
                executor.sendWithToken(
            urlPath = "31",
            request = SetMoneyGroupRequestImpl(
                group_id = amount,
                uuid = balanceId
            )
        )
                // Runs only after the first send returns; if the first send throws, this one is
                // skipped.
                executor.sendWithToken(
            urlPath = "2230",
            request = SetMoneyGroupRequestImpl(
                group_id = amount,
                uuid = balanceId
            ),
        )
    }

    override suspend fun refresh() {
        platformHttpService.updateDemo(
            url = platformHttpFullPathsProvider.updateDemoUrl()
        )
    }

    /**
     * Sends the selection request and emits replies typed as AccountSelectionResponseImpl; null
     * emissions are dropped.
     */
    suspend fun getAccountSelections() = executor.sendAndSubscribe(
        request = AccountSelectionRequestImpl(),
        subscribeFlow = chartDataApi.getNewsList()
            .getRightMessages<AccountSelectionResponseImpl>(),
        urlPath = "120",
    ).filterNotNull()

    suspend fun subscribeForBalancesChanges(): Flow<CommonResult<ResultData<CommonUpdateBalances>>> {
        // The request on path "98" is sent and awaited before the subscription on the same path is
        // built.
        executor.sendWithToken(
            urlPath = "98",
            request = BalanceChangedRequestImpl(),
        )

        return executor.subscribe(
            urlPath = "98",
            patternsFlow = chartDataApi.getNewsList()
                .getRightMessages<BalanceChangedResponseImpl>(),
            channelId = "balances",
            urlWs = "54"
        )
    }

    /**
     * Returns an empty avatar result without any network call.
     */
    override suspend fun getAvatar(): CommonAvatarResponse {
        return CommonAvatarResponse(
            result = CommonAvatarResponse.AvatarResult()
        )
    }

    override suspend fun getPlatformUser(): CommonResult<*> = tryOrNull { platformHttpService.loadPlatformUser() }
}
