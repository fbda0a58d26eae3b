package unnamed

import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.repositories.user.models.common.CommonUpdateDemoBalanceRequest
import com.api.core.backend.repositories.user.models.requests.AccountActivationRequest
import com.api.core.backend.repositories.user.models.requests.AddUserRequest
import com.api.core.backend.repositories.user.models.requests.ChangeChangeUserDataRequest
import com.api.core.backend.repositories.user.models.requests.GetUserDataRequest
import com.api.core.backend.repositories.user.models.responses.CommonAvatarResponse
import com.welmefen.core.backend.modelsRequest.AccountSelectionRequestImpl
import com.welmefen.core.backend.modelsRequest.BalanceChangedRequestImpl
import com.welmefen.core.backend.modelsRequest.GetProfileRequestImpl
import com.welmefen.core.backend.modelsRequest.SetSessionRequestImpl
import com.welmefen.core.backend.modelsResponse.AccountSelectionResponseImpl
import com.welmefen.core.backend.modelsResponse.BalanceChangedResponseImpl
import com.welmefen.core.backend.modelsResponse.GetProfileResponseImpl
import com.welmefen.core.backend.modelsResponse.MakeDepositResponseImpl
import com.welmefen.core.backend.abstractModels.EmptyWebSocketRequestImpl
import kotlinx.coroutines.flow.Flow
import retrofit2.HttpException

/** The user data source UserRepositoryBase calls: UserApi2 with the demo refill and payments. */
interface UserDataSourceApi : UserApi2 {
    suspend fun updateDemoBalance(request: CommonUpdateDemoBalanceRequest): Any
    suspend fun sendPayment(request: UpdateBalanceRequest)
}

/**
 * The user data source UserRepositoryImpl casts its UserDataSourceApi to: the app's user calls
 * (add, edit, activation, short user) on [userApi], the platform profile and demo refill on
 * [platformHttpService], the refresh token in [ciSessionProvider], and the account, balance and
 * deposit answers of the trading WebSocket through [webSocket].
 */
internal class UserDataSource(
    private val userApi: UserApi,
    private val platformHttpService: PlatformHttpService,
    private val paths: PlatformHttpFullPathsProvider,
    private val ciSessionProvider: CiSessionProvider,
    private val webSocket: TradingDataSource,
    safeRequestsApi: SafeRequestsApi,
) : BaseDataSource(safeRequestsApi), UserDataSourceApi {

    override suspend fun clearSession() = ciSessionProvider.save(null)

    /** Tells the platform the session [id] started at [timestamp]; an error status throws Retrofit's HttpException. */
    override suspend fun requestSession(id: String, timestamp: Long): ResultData<Unit> =
        platformHttpService.setSession(paths.getSetSessionUrl(), SetSessionRequestImpl(id, timestamp)).let {
            if (it.isSuccessful) object : ResultData<Unit> { override fun getResult() = Unit } else throw HttpException(it)
        }

    override suspend fun addUser(addUserRequest: AddUserRequest) = userApi.addUser(addUserRequest)
    override suspend fun changeUserData(changeChangeUserDataRequest: ChangeChangeUserDataRequest) = userApi.editUser(changeChangeUserDataRequest)
    override suspend fun activateAccount(accountActivationRequest: AccountActivationRequest) = userApi.activateAccount(accountActivationRequest)
    override suspend fun getUserData(getUserDataRequest: GetUserDataRequest) = userApi.getUserData(getUserDataRequest)

    /** The signed-in user's platform profile (user values: data, kyc_verification). */
    override suspend fun uploadMetadata(): CommonResult<GetProfileResponseImpl> =
        safeCall { platformHttpService.getProfile(paths.getUserValuesUrl(), GetProfileRequestImpl()) }

    /** No avatar is asked for: an empty one, as UserDataSourceImpl answers. */
    override suspend fun getAvatar() = CommonAvatarResponse(result = CommonAvatarResponse.AvatarResult())

    override suspend fun updateDemoBalance(request: CommonUpdateDemoBalanceRequest): Any =
        platformHttpService.updateDemo(paths.getDemoRefillUrl())

    /** No payment call exists on either HTTP service. */
    override suspend fun sendPayment(request: UpdateBalanceRequest) =
        throw UnsupportedOperationException("no payment call for ${request.paymentId}")

    /** Account selections (120) as the socket answers them. */
    fun accountSelections(): Flow<*> = webSocket.listen<AccountSelectionResponseImpl>("120", AccountSelectionRequestImpl())

    /** Balance changes (98) after asking for the balances. */
    fun subscribeForBalancesChanges(): Flow<*> = webSocket.listen<BalanceChangedResponseImpl>("98", BalanceChangedRequestImpl())

    /** Deposit events the socket pushes under the money group (31). */
    fun getNews(): Flow<*> = webSocket.listen<MakeDepositResponseImpl>("31", EmptyWebSocketRequestImpl())
}
