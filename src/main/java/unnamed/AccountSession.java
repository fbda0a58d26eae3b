/*
 * Declares session access: a continuation-delivered token fetch, direct token and user ID reads,
 * and clearing.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface AccountSession {
    Object fetchToken(@NotNull Continuation<? super String> continuation);

    void clearSession();

    @NotNull
    String getToken();

    @NotNull
    String getUserId();
}
