package unnamed;

import com.api.core.backend.domain.models.responseModels.DefaultResponse;
import com.api.core.backend.repositories.user.models.requests.AccountActivationRequest;
import com.api.core.backend.repositories.user.models.requests.AddUserRequest;
import com.api.core.backend.repositories.user.models.requests.ChangeChangeUserDataRequest;
import com.api.core.backend.repositories.user.models.requests.GetUserDataRequest;
import com.api.core.backend.repositories.user.models.responses.CommonAvatarResponse;
import com.api.core.backend.repositories.user.models.responses.CommonShortUserResponse;

import org.jetbrains.annotations.NotNull;

/**
 * Each method takes a continuation and returns Object: the result, or the suspension marker if the
 * call suspends.
 */
public interface UserApi2 {
    /**
     * Raw continuation: the result type is not declared here.
     */
    Object clearSession(@NotNull Continuation3 continuation);

    Object requestSession(@NotNull String id, long timestamp, @NotNull Continuation3<? super ResultData<Unit>> continuation);

    Object addUser(@NotNull AddUserRequest addUserRequest, @NotNull Continuation3<? super DefaultResponse> continuation);

    Object changeUserData(@NotNull ChangeChangeUserDataRequest changeChangeUserDataRequest, @NotNull Continuation3<? super DefaultResponse> continuation);

    Object activateAccount(@NotNull AccountActivationRequest accountActivationRequest, @NotNull Continuation3<? super DefaultResponse> continuation);

    Object getUserData(@NotNull GetUserDataRequest getUserDataRequest, @NotNull Continuation3<? super CommonShortUserResponse> continuation);


    /**
     * Takes a specific continuation class rather than a generic one, so callers must pass that
     * type.
     */
    Object uploadMetadata(@NotNull GetUserByTokenContinuation continuation);

    Object getAvatar(@NotNull Continuation3<? super CommonAvatarResponse> continuation);
}
