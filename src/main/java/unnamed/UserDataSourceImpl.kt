/*
 * Serves user data by mixing platform HTTP calls with socket requests. The HTTP calls, whose URLs
 * come from the paths provider, cover coupon validation, demo refill, accounts and profile. The
 * socket calls go through executor and cover balance selection, account selections, balance-change
 * updates and bet-ending pushes. Socket responses are taken from the chart data API's message
 * stream.
 */
package unnamed

import com.api.core.backend.domain.models.responseModels.CommonUpdateBalances
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.repositories.user.models.responses.CommonAvatarResponse
import com.welmefen.core.backend.modelsRequest.AccountSelectionRequestImpl
import com.welmefen.core.backend.modelsRequest.BalanceChangedRequestImpl
import com.welmefen.core.backend.modelsRequest.BetEndingSubscribeRequestImpl
import com.welmefen.core.backend.modelsRequest.GetAccountsRequestImpl
import com.welmefen.core.backend.modelsRequest.GetProfileRequestImpl
import com.welmefen.core.backend.modelsRequest.SetMoneyGroupRequestImpl
import com.welmefen.core.backend.modelsRequest.ValidateCouponRequestImpl
import com.welmefen.core.backend.modelsResponse.AccountSelectionResponseImpl
import com.welmefen.core.backend.modelsResponse.BalanceChangedResponseImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

internal class UserDataSourceImpl(
    ourSideHttpService: UserApi,
    platformHttpService: PlatformHttpService,
    private val platformHttpFullPathsProvider: PlatformHttpFullPathsProvider,
    private val executor: Dispatcher,
    wsClientProvider: WsClientProvider<*>,
    safeRequestsApi: SafeRequestsApi,
    ciSessionProvider: CiSessionProvider,
    webSocket: TradingDataSource,
) : UserDataSource(ourSideHttpService, platformHttpService, platformHttpFullPathsProvider, ciSessionProvider, webSocket, safeRequestsApi) {

    /**
     * Keeps its own reference to the HTTP service that is also passed to the parent; the lazy
     * wrapper returns that same instance.
     */
    private val platformHttpService: PlatformHttpService by lazy { platformHttpService }

    /**
     * Construction requires a WSClientProviderImpl; any other provider fails this cast with
     * ClassCastException.
     */
    private val wsClient = wsClientProvider as WSClientProviderImpl

    /**
     * Read from wsClient on first use, by getAccountSelections or subscribeForBalancesChanges.
     */
    private val chartDataApi by lazy { wsClient.chartDataApi }

    /**
     * Posts the coupon and id to the cabinet code info URL and returns the service's result
     * unchanged.
     */
    override suspend fun validateCoupon(coupon: String, id: Long): ResultData<Unit> {
        return platformHttpService.validateCoupon(
            fullPath = platformHttpFullPathsProvider.getCabinetCodeInfoUrl(),
            request = ValidateCouponRequestImpl(
                coupon = coupon,
                id = id
            )
        )
    }

    // The same selection request is sent on both channels, one after the other.
    suspend fun changeUserSelectedBalanceImpl(balanceId: String, amount: Long) {
                // group_id carries the amount argument and uuid the balance id. Because the calls
                // run in sequence, if this send throws, the second send never happens.
                executor.sendWithToken(
            name = "31",
            wsra = SetMoneyGroupRequestImpl(
                group_id = amount,
                uuid = balanceId
            )
        )
                executor.sendWithToken(
            name = "2230",
            wsra = SetMoneyGroupRequestImpl(
                group_id = amount,
                uuid = balanceId
            ),
        )
    }

    /**
     * Calls the demo refill URL; whatever the service returns is discarded.
     */
    override suspend fun refresh() {
        platformHttpService.updateDemo(
            fullPath = platformHttpFullPathsProvider.getDemoRefillUrl()
        )
    }

    /**
     * Sends the selection request and subscribes to its responses in one call under name "120".
     * filterNotNull drops null responses, so collectors only receive non-null values.
     */
    suspend fun getAccountSelections() = executor.sendAndSubscribe(
        wsra = AccountSelectionRequestImpl(),
        response = chartDataApi
            .getRightMessages<AccountSelectionResponseImpl>(),
        name = "120",
    ).filterNotNull()

    suspend fun subscribeForBalancesChanges(): Flow<CommonResult<ResultData<CommonUpdateBalances>>> {
        // The balance-change request goes out first. The returned Flow is then built by
        // subscribing under the same name "98", with action "54".
        executor.sendWithToken(
            name = "98",
            wsra = BalanceChangedRequestImpl(),
        )

        return executor.subscribe(
            name = "98",
            response = chartDataApi
                .getRightMessages<BalanceChangedResponseImpl>(),
            action = "54"
        )
    }

    /** The user's accounts (the platform's user values, "accounts"). */
    suspend fun getAccounts() =
        platformHttpService.getAccounts(platformHttpFullPathsProvider.getUserValuesUrl(), GetAccountsRequestImpl())

    /** Asks the socket for the closed-bet pushes (26). */
    suspend fun subscribeEventsBetEnding(request: BetEndingSubscribeRequestImpl) =
        executor.sendWithToken(name = "26", wsra = request)

    /**
     * Makes no network call and always returns a response holding a default AvatarResult.
     */
    override suspend fun getAvatar(): CommonAvatarResponse {
        return CommonAvatarResponse(
            result = CommonAvatarResponse.AvatarResult()
        )
    }

    /**
     * Requests the profile from the same user values URL that getAccounts uses, with the call
     * wrapped in tryOrNull.
     */
    override suspend fun getPlatformUser(): CommonResult<*> = tryOrNull { platformHttpService.getProfile(platformHttpFullPathsProvider.getUserValuesUrl(), GetProfileRequestImpl()) }
}
