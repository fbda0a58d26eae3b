/*
 * Holds the suspended state of LaunchAppThirdStepUseCaseBase.goToFirstScreen: the last result, an
 * int state and the use case. On resumption it re-enters that function with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.base.feature.launchapp.usecases.LaunchAppThirdStepUseCaseBase", f = "LaunchAppThirdStepUseCaseBase.kt", l = {163, 164, 167, 168, 172}, m = "goToFirstScreen")
public final class GoToFirstScreenContinuation extends ContinuationImpl {
    public LaunchAppThirdStepUseCaseBase caller;
    public Object result;
    public int resultState;

    public final LaunchAppThirdStepUseCaseBase useCase;

    public GoToFirstScreenContinuation(LaunchAppThirdStepUseCaseBase useCase, Continuation<? super GoToFirstScreenContinuation> continuation) {
        super((Continuation) continuation);
        this.useCase = useCase;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Setting the sign bit flags this call as a resumption for goToFirstScreen, which receives
        // this same continuation and its stored result.
        this.resultState |= Integer.MIN_VALUE;
        return LaunchAppThirdStepUseCaseBase.goToFirstScreen(useCase, this);
    }
}
