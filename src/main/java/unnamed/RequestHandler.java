/*
 * Suspending request contract in which execute reports a CommonError to a callback and yields a
 * Boolean; Defaults.executeDefault calls execute with IgnoreErrorsLambda.INSTANCE as that
 * callback.
 */
package unnamed;

import com.api.core.backend.domain.models.resultModels.CommonError;

import org.jetbrains.annotations.NotNull;

public interface RequestHandler {
    Object execute(@NotNull od3<? super CommonError, oy9> onError, @NotNull Continuation2<? super Boolean> cont);

    Object refresh(@NotNull Continuation2 cont);

    Object cancel(@NotNull Continuation2<? super oy9> cont);

    public final class Defaults {
        public static Object executeDefault(RequestHandler thiz, Continuation2 cont) {
            return thiz.execute(IgnoreErrorsLambda.INSTANCE, cont);
        }
    }
}
