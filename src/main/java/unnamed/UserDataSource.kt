package unnamed

import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.repositories.user.models.common.CommonUpdateDemoBalanceRequest
import com.api.core.backend.repositories.user.models.requests.AccountActivationRequest
import com.api.core.backend.repositories.user.models.requests.AddUserRequest
import com.api.core.backend.repositories.user.models.requests.ChangeChangeUserDataRequest
import com.api.core.backend.repositories.user.models.requests.GetUserDataRequest
import com.welmefen.core.backend.modelsRequest.GetProfileRequestImpl
import com.welmefen.core.backend.modelsRequest.SetSessionRequestImpl
import com.welmefen.core.backend.modelsResponse.GetProfileResponseImpl
import com.welmefen.core.backend.modelsResponse.MakeDepositResponseImpl
import com.api.core.backend.domain.models.abstractModels.WebSocketResponseAbstract
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.tinder.scarlet.Message
import com.tinder.scarlet.WebSocket
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import retrofit2.HttpException

/** The user data source UserRepositoryBase calls: UserApi2 with the demo refill and payments. */
interface UserDataSourceApi : UserApi2 {
    suspend fun updateDemoBalance(request: CommonUpdateDemoBalanceRequest): Any
    suspend fun sendPayment(request: UpdateBalanceRequest)
}

/**
 * The base of UserDataSourceImpl (the user data source UserRepositoryImpl casts its UserDataSourceApi
 * to): the app's user calls (add, edit, activation, short user) on [userApi], the session and the
 * platform profile on [platformHttpService], the refresh token in [ciSessionProvider], and the deposit
 * pushes of the trading WebSocket through [webSocket]. Coupons, the demo refill, the account and
 * balance answers and the platform user are UserDataSourceImpl's.
 */
internal abstract class UserDataSource(
    private val userApi: UserApi,
    private val platformHttpService: PlatformHttpService,
    private val paths: PlatformHttpFullPathsProvider,
    private val ciSessionProvider: CiSessionProvider,
    private val webSocket: TradingDataSource,
    safeRequestsApi: SafeRequestsApi,
) : BaseDataSource(safeRequestsApi), UserDataSourceApi {

    abstract suspend fun validateCoupon(coupon: String, id: Long): ResultData<Unit>

    /** Refills the demo account. */
    abstract suspend fun refresh()

    abstract suspend fun getPlatformUser(): CommonResult<*>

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

    override suspend fun updateDemoBalance(request: CommonUpdateDemoBalanceRequest): Any = refresh()

    /** No payment call exists on either HTTP service. */
    override suspend fun sendPayment(request: UpdateBalanceRequest) =
        throw UnsupportedOperationException("no payment call for ${request.paymentId}")

    /**
     * The socket's news (ChartDataApi.getNewsList: frames that are a list of events), unasked; each
     * entry read as a deposit event (DepositEventsEmitter), as an answer. Code 31 is the account
     * selection's (changeUserSelectedBalanceImpl), not the news'.
     */
    fun getNews(): Flow<*> = flow<CommonResult<MakeDepositResponseImpl>> {
        val answers = this
        webSocket.texts.mapNotNull { text -> runCatching { JsonParser.parseString(text).asJsonArray.map { it.asJsonObject } }.getOrNull() }
            .collect(DepositEventsEmitter { answers.emit(ResultOk(it)) })
    }
}

/** The socket's text frames read as [T] (UserDataSourceImpl's message filter); the executor picks them by name. */
inline fun <reified T : WebSocketResponseAbstract> ChartDataApi.getRightMessages(): Flow<T> = observeWebSocketEvent()
    .filterIsInstance<WebSocket.Event.OnMessageReceived>()
    .mapNotNull { (it.message as? Message.Text)?.value }
    .mapNotNull { text -> runCatching { Gson().fromJson(text, T::class.java).also { frame -> frame.code } }.getOrNull() }
