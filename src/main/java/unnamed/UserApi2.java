/*
 * Declares user account operations: clearing and requesting a session, adding a user, changing
 * user data, activating an account, looking up user data, uploading metadata and fetching an
 * avatar. Each takes a continuation last and returns Object, and the continuation's type argument
 * names what it delivers.
 */
package unnamed;

import com.api.core.backend.domain.models.responseModels.DefaultResponse;
import com.api.core.backend.repositories.user.models.requests.AccountActivationRequest;
import com.api.core.backend.repositories.user.models.requests.AddUserRequest;
import com.api.core.backend.repositories.user.models.requests.ChangeChangeUserDataRequest;
import com.api.core.backend.repositories.user.models.requests.GetUserDataRequest;
import com.api.core.backend.repositories.user.models.responses.CommonAvatarResponse;
import com.api.core.backend.repositories.user.models.responses.CommonShortUserResponse;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import com.api.core.backend.domain.models.resultModels.CommonResult;
import com.api.core.backend.repositories.user.models.common.CommonUser;

public interface UserApi2 {
    /**
     * Delivers only Unit, so the caller learns that the call completed but receives no data.
     */
    Object clearSession(@NotNull Continuation<? super Unit> continuation);

    /**
     * Its continuation expects ResultData wrapping Unit, unlike clearSession, which takes bare
     * Unit.
     */
    Object requestSession(@NotNull String id, long timestamp, @NotNull Continuation<? super ResultData<Unit>> continuation);

    /**
     * addUser, changeUserData and activateAccount each deliver the same DefaultResponse type, so
     * callers handle their outcomes alike.
     */
    Object addUser(@NotNull AddUserRequest addUserRequest, @NotNull Continuation<? super DefaultResponse> continuation);

    Object changeUserData(@NotNull ChangeChangeUserDataRequest changeChangeUserDataRequest, @NotNull Continuation<? super DefaultResponse> continuation);

    Object activateAccount(@NotNull AccountActivationRequest accountActivationRequest, @NotNull Continuation<? super DefaultResponse> continuation);

    Object getUserData(@NotNull GetUserDataRequest getUserDataRequest, @NotNull Continuation<? super CommonShortUserResponse> continuation);


    /**
     * Takes no request argument and delivers a CommonResult that nests ResultData of CommonUser.
     */
    Object uploadMetadata(@NotNull Continuation<? super CommonResult<? extends ResultData<CommonUser>>> continuation);

    /**
     * Needs no input besides the continuation.
     */
    Object getAvatar(@NotNull Continuation<? super CommonAvatarResponse> continuation);
}
