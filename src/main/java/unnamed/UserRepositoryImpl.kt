/*
 * Implements the user repository on top of two data sources. Authorization calls (password reset,
 * token update and migration, loginDuoAuth, registration) each return a CommonResult whose error
 * branch is passed on unchanged. Account selections, balance changes and deposit events come from
 * the user data source as untyped flows, which are adapted by the matching Flow wrapper and then
 * by asResultFlow. The constructor narrows both data-source interfaces to concrete classes.
 */
package unnamed

import com.api.core.backend.domain.models.requestModels.CommonDuoAuthLoginRequest
import com.api.core.backend.domain.models.responseModels.CommonMakeDeposit
import com.api.core.backend.domain.models.responseModels.CommonUpdateBalances
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.user.models.common.CommonForgotPasswordRequest
import com.api.core.backend.repositories.user.models.common.CommonForgotPasswordResponse
import com.api.core.backend.repositories.user.models.common.CommonRegisterRequest
import com.api.core.backend.repositories.user.models.common.CommonToken
import com.base.core.backend.modelsResponse.CommonAccountSelection
import com.api.core.backend.domain.models.responseModels.CommonAccounts
import com.welmefen.core.backend.modelsRequest.BetEndingSubscribeRequestImpl
import com.api.core.backend.domain.models.resultModels.CommonResult
import kotlinx.coroutines.flow.Flow

class UserRepositoryImpl(
    userDataSourceApi: UserDataSourceApi,
    authorizationDataSourceApi: AuthorizationDataSourceApi,
    safeRequestsApi: SafeRequestsApi,
    appDataRepository: AppDataRepository,
    featureFlagValueManager: FeatureFlagValueManager
) : UserRepositoryBase(userDataSourceApi, authorizationDataSourceApi, safeRequestsApi, appDataRepository, featureFlagValueManager) {
    /**
     * Throws ClassCastException at construction unless the given API is a UserDataSourceImpl; it
     * is internal, so code in the same module can read it.
     */
    internal val userDataSource = userDataSourceApi as UserDataSourceImpl
    /**
     * Throws ClassCastException at construction unless the given API is an
     * AuthorizationDataSource.
     */
    private val authorizationDataSource = authorizationDataSourceApi as AuthorizationDataSource

    /**
     * The reset call runs inside tryOrNullWithError; on success the value is converted with
     * toToken, and only its token string goes into the response.
     */
    override suspend fun forgotPassword(request: CommonForgotPasswordRequest): CommonResult<CommonForgotPasswordResponse> {
        return when (val result = authorizationDataSource.tryOrNullWithError {
            authorizationDataSource.requestPasswordReset(
                request
            )
        }) {
            is ResultOk -> ResultOk(CommonForgotPasswordResponse(result.result.toToken().token))
            is ResultError -> result
        }
    }

    /**
     * The source flow is obtained from the data source once for each call, but it is collected
     * again on each collection of the returned flow.
     */
    suspend fun accountSelections(): Flow<CommonResult<CommonAccountSelection>> {
        return AccountSelectionsFlow(userDataSource.getAccountSelections())
            .asResultFlow()
    }

    /** The user's accounts with their balances (ProfileUpdater keeps them in the app data). */
    suspend fun getState(): CommonResult<CommonAccounts> = when (val result = tryOrNull(getAccountsRequest())) {
        is ResultOk -> ResultOk((result.result as ResultData<*>).toCommonModel() as CommonAccounts)
        is ResultError -> result
    }

    /** Subscribes the socket to the user's closed bets. */
    suspend fun subscribeEventsBetEnding(request: BetEndingSubscribeRequestImpl) = userDataSource.subscribeEventsBetEnding(request)

    /**
     * On success the token is rewrapped in a fresh ResultOk unchanged; an error is whatever
     * tryOrNullWithErrorDefault produced.
     */
    override suspend fun updateAccessToken(token: CommonToken): CommonResult<CommonToken> {
        return when (val result = authorizationDataSource.tryOrNullWithErrorDefault { authorizationDataSource.updateAccessToken(token) }) {
            is ResultOk -> ResultOk(result.result)
            is ResultError -> result
        }
    }

    /**
     * Same shape as updateAccessToken, but it calls migrateAccessToken.
     */
    override suspend fun migrateAccessToken(token: CommonToken): CommonResult<CommonToken> {
        return when (val result = authorizationDataSource.tryOrNullWithErrorDefault { authorizationDataSource.migrateAccessToken(token) }) {
            is ResultOk -> ResultOk(result.result)
            is ResultError -> result
        }
    }

    /**
     * The source flow is taken once for each call; a success whose toCommonModel is null reaches
     * collectors as OtherError.
     */
    suspend fun subscribeForBalancesChanges(): Flow<CommonResult<CommonUpdateBalances>> {
        return BalancesChangesFlow(userDataSource.subscribeForBalancesChanges())
            .asResultFlow()
    }

    /**
     * The success value holds the token behind getResult, which is unwrapped here.
     */
    override suspend fun loginDuoAuth(request: CommonDuoAuthLoginRequest): CommonResult<CommonToken> {
        return when (val result = authorizationDataSource.tryOrNullWithErrorDefault { authorizationDataSource.loginDuoAuthCoroutine(request) }) {
            is ResultOk -> ResultOk(result.result.getResult())
            is ResultError -> result
        }
    }

    /**
     * Deposit events are read from the data source's getNews flow; a success whose getResult is
     * null reaches collectors as OtherError.
     */
    override suspend fun subscribeForDepositEvents(): Flow<CommonResult<CommonMakeDeposit>> {
        return DepositEventsFlow(userDataSource.getNews())
            .asResultFlow()
    }

    /**
     * Unlike the other authorization calls, registerUser is not wrapped in a try helper here, so
     * exceptions it throws reach the caller.
     */
    override suspend fun registerUser(request: CommonRegisterRequest): CommonResult<CommonToken> {
        return when (val result = authorizationDataSource.registerUser(request)) {
            is ResultOk -> ResultOk(result.result.getResult())
            is ResultError -> result
        }
    }
    /**
     * Always returns a NotImplemented error, because this class records no authorization error.
     */
    override fun getLastAuthError(): ResultError {
        return ResultError(CommonError.NotImplemented())
    }

}
