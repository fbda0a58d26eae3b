/*
 * Suspending authentication calls that each take one non-null request and deliver their outcome
 * through a Kotlin continuation: login, OAuth login and OAuth registration. Each returns either
 * its result or the coroutine suspension marker.
 */
package unnamed;

import com.api.core.backend.domain.models.resultModels.CommonResult;
import com.api.core.backend.repositories.user.models.common.CommonLoginRequest;
import com.api.core.backend.repositories.user.models.requests.LoginOAuthRequest;
import com.api.core.backend.repositories.user.models.requests.RegisterOAuthRequest;
import com.api.core.backend.repositories.user.models.responses.CommonLoginResponse;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;

public interface UserAuthApi {
    public abstract Object login(@NotNull CommonLoginRequest commonLoginRequest, @NotNull Continuation<? super CommonResult<CommonLoginResponse>> continuation);

    /**
     * Unlike login and registerOAuth, this call's continuation expects the bare
     * CommonLoginResponse, not one wrapped in CommonResult.
     */
    public abstract Object loginOAuth(@NotNull LoginOAuthRequest loginOAuthRequest, @NotNull Continuation<? super CommonLoginResponse> continuation);

    public abstract Object registerOAuth(@NotNull RegisterOAuthRequest registerOAuthRequest, @NotNull Continuation<? super CommonResult<CommonLoginResponse>> continuation);
}
