package unnamed

import com.api.core.backend.domain.models.requestModels.CommonDuoAuthLoginRequest
import com.api.core.backend.domain.models.responseModels.CommonDefaultResponse
import com.api.core.backend.domain.models.responseModels.CommonMakeDeposit
import com.api.core.backend.domain.models.responseModels.CommonMinimumDeposit
import com.api.core.backend.domain.models.responseModels.CommonRecommendedDeposit
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.user.models.common.CommonAccountActivationRequest
import com.api.core.backend.repositories.user.models.common.CommonAddUserRequest
import com.api.core.backend.repositories.user.models.common.CommonAvatar
import com.api.core.backend.repositories.user.models.common.CommonChangeUserDataRequest
import com.api.core.backend.repositories.user.models.common.CommonForgotPasswordRequest
import com.api.core.backend.repositories.user.models.common.CommonForgotPasswordResponse
import com.api.core.backend.repositories.user.models.common.CommonGetUserDataRequest
import com.api.core.backend.repositories.user.models.common.CommonLoginOAuthRequest
import com.api.core.backend.repositories.user.models.common.CommonLoginRequest
import com.api.core.backend.repositories.user.models.common.CommonRegisterOAuthRequest
import com.api.core.backend.repositories.user.models.common.CommonRegisterRequest
import com.api.core.backend.repositories.user.models.common.CommonShortUser
import com.api.core.backend.repositories.user.models.common.CommonToken
import com.api.core.backend.repositories.user.models.common.CommonUser
import com.api.core.backend.repositories.user.models.common.CommonUpdateDemoBalanceRequest
import kotlinx.coroutines.flow.Flow

/**
 * The user's account on the backend (UserRepositoryBase, UserRepositoryImpl): sign-in and
 * registration, tokens, password reset, profile and balances. Each call gives a [ResultOk] or the
 * [ResultError] of the failed request.
 */
interface UserRepository {
    suspend fun login(request: CommonLoginRequest): CommonResult<CommonToken>
    /** The second step of a login that asked for a second factor: its token and the code the user received. */
    suspend fun loginDuoAuth(request: CommonDuoAuthLoginRequest): CommonResult<CommonToken>
    suspend fun registerWithOAuth(request: CommonRegisterOAuthRequest): CommonResult<CommonToken>
    suspend fun loginOAuth(request: CommonLoginOAuthRequest): CommonResult<CommonToken>
    suspend fun registerUser(request: CommonRegisterRequest): CommonResult<CommonToken>
    suspend fun forgotPassword(request: CommonForgotPasswordRequest): CommonResult<CommonForgotPasswordResponse>
    suspend fun updateAccessToken(token: CommonToken): CommonResult<CommonToken>
    suspend fun migrateAccessToken(token: CommonToken): CommonResult<CommonToken>
    suspend fun validateToken(token: CommonToken): CommonResult<CommonUser>
    suspend fun loadProfile(): CommonResult<CommonRecommendedDeposit>
    suspend fun getAvatar(): CommonResult<CommonAvatar>
    suspend fun getUserData(request: CommonGetUserDataRequest): CommonResult<CommonShortUser>
    suspend fun addUser(request: CommonAddUserRequest): CommonResult<CommonDefaultResponse>
    suspend fun changeUserData(request: CommonChangeUserDataRequest): CommonResult<CommonDefaultResponse>
    suspend fun activateAccount(request: CommonAccountActivationRequest): CommonResult<CommonDefaultResponse>
    suspend fun updateDemoBalance(request: CommonUpdateDemoBalanceRequest)
    suspend fun sendPayment(paymentId: String, amount: Long): CommonResult<Unit>
    suspend fun subscribeForDepositEvents(): Flow<CommonResult<CommonMakeDeposit>>

    /** Forgets the signed-in user. */
    fun signOut()

    fun getLastError(): ResultError
    fun getLastAuthError(): ResultError

    /** The deposit limits last received. */
    fun getLastSuccess(): ResultOk<CommonMinimumDeposit>
}
