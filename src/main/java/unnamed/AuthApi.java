/*
 * Declares account operations, most of which take a continuation or callback as the last argument
 * and return Object, the calling shape of compiled suspending functions. Eighteen of the
 * twenty-two members follow that shape; signOut and three no-argument result accessors return
 * directly. A typed continuation names what arrives, most often a CommonResult around the payload.
 */
package unnamed;

import com.api.core.backend.domain.models.requestModels.CommonDuoAuthLoginRequest;
import com.api.core.backend.domain.models.responseModels.CommonMakeDeposit;
import com.api.core.backend.domain.models.resultModels.CommonResult;
import com.api.core.backend.domain.models.resultModels.ResultError;
import com.api.core.backend.domain.models.resultModels.ResultOk;
import com.api.core.backend.repositories.user.models.common.CommonAccountActivationRequest;
import com.api.core.backend.repositories.user.models.common.CommonAddUserRequest;
import com.api.core.backend.repositories.user.models.common.CommonAvatar;
import com.api.core.backend.repositories.user.models.common.CommonChangeUserDataRequest;
import com.api.core.backend.repositories.user.models.common.CommonForgotPasswordRequest;
import com.api.core.backend.repositories.user.models.common.CommonForgotPasswordResponse;
import com.api.core.backend.repositories.user.models.common.CommonGetUserDataRequest;
import com.api.core.backend.repositories.user.models.common.CommonLoginOAuthRequest;
import com.api.core.backend.repositories.user.models.common.CommonLoginRequest;
import com.api.core.backend.repositories.user.models.common.CommonRegisterOAuthRequest;
import com.api.core.backend.repositories.user.models.common.CommonRegisterRequest;
import com.api.core.backend.repositories.user.models.common.CommonToken;
import com.api.core.backend.repositories.user.models.common.CommonUpdateDemoBalanceRequest;

import org.jetbrains.annotations.NotNull;

public interface AuthApi {

    /**
     * Takes no arguments, so any ResultError it returns is state kept by the implementation.
     */
    ResultError getLastError();

    ResultOk getLastSuccess();

    /**
     * Like addUser, activateAccount and loadProfile, this uses a dedicated callback type, so what
     * it delivers is set by that type.
     */
    Object login(@NotNull CommonLoginRequest request, @NotNull LoginContinuationCallback callback);

    // OAuth
    Object loginWithOAuth(@NotNull CommonLoginOAuthRequest request, @NotNull OAuthContinuation continuation);

    /**
     * Shares the OAuthContinuation type with loginWithOAuth.
     */
    Object registerWithOAuth(@NotNull CommonRegisterOAuthRequest request, @NotNull OAuthContinuation continuation);

    /**
     * Delivers a CommonResult around a CommonToken, as register, renewToken and revokeToken do.
     */
    Object loginWithDuoAuth(@NotNull CommonDuoAuthLoginRequest request, @NotNull Continuation<? super CommonResult<CommonToken>> continuation);

    Object addUser(@NotNull CommonAddUserRequest request, @NotNull AddUserContinuationCallback callback);

    Object register(@NotNull CommonRegisterRequest request, @NotNull Continuation<? super CommonResult<CommonToken>> continuation);

    Object activateAccount(@NotNull CommonAccountActivationRequest request, @NotNull ActivateAccountRequestCallback callback);

    /**
     * An untyped ContinuationImpl leaves the delivered type unstated in this signature;
     * validateToken does the same.
     */
    Object getUserData(@NotNull CommonGetUserDataRequest request, @NotNull ContinuationImpl continuation);

    Object changeUserData(@NotNull CommonChangeUserDataRequest request, @NotNull ChangeUserDataContinuation continuation);

    /**
     * Completes with Unit, so a successful call carries no payload back.
     */
    Object updateDemoBalance(@NotNull CommonUpdateDemoBalanceRequest request, @NotNull Continuation<? super Unit> continuation);

    Object requestPasswordReset(@NotNull CommonForgotPasswordRequest request, @NotNull Continuation<? super CommonResult<CommonForgotPasswordResponse>> continuation);

    Object validateToken(@NotNull CommonToken commonToken, @NotNull ContinuationImpl continuation);

    Object renewToken(@NotNull CommonToken commonToken, @NotNull Continuation<? super CommonResult<CommonToken>> continuation);

    Object revokeToken(@NotNull CommonToken commonToken, @NotNull Continuation<? super CommonResult<CommonToken>> continuation);

    /**
     * Has no continuation, so it returns Unit without suspending the caller.
     */
    Unit signOut();

    Object sendPayment(@NotNull String value, long amount, @NotNull Continuation<? super CommonResult<Unit>> continuation);

    /**
     * The continuation receives a Flow rather than one result, so the caller collects it to see
     * each CommonResult it emits.
     */
    Object makeDeposit(@NotNull Continuation<? super Flow<? extends CommonResult<CommonMakeDeposit>>> continuation);

    Object loadProfile(@NotNull RecommendedDepositCallback callback);

    Object getAvatar(@NotNull Continuation<? super CommonResult<CommonAvatar>> continuation);

    /**
     * Has the same return type as getLastError but is a separate member, so callers choose between
     * them by method.
     */
    ResultError getLastAuthError();
}
