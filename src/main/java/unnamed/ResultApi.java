/*
 * Declares one continuation-based call that takes three strings and delivers a CommonResult with a
 * payload of any type.
 */
package unnamed;

import com.api.core.backend.domain.models.resultModels.CommonResult;

import kotlin.coroutines.Continuation;
import org.jetbrains.annotations.NotNull;

public interface ResultApi {
    Object execute(@NotNull String first, @NotNull String second, @NotNull String third, @NotNull Continuation<? super CommonResult<?>> continuation);
}
