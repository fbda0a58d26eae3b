/*
 * Holds the suspended state of needShowWelcomeChat for LaunchAppThirdStepUseCaseBase: label, the
 * resumed result and a use case reference, with owner fixed at construction.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.base.feature.launchapp.usecases.LaunchAppThirdStepUseCaseBase", f = "LaunchAppThirdStepUseCaseBase.kt", l = {
        272,
        272,
        273
}, m = "needShowWelcomeChat")
public final class LaunchAppWelcomeContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public LaunchAppThirdStepUseCaseBase useCase;
    public final LaunchAppThirdStepUseCaseBase owner;

    public LaunchAppWelcomeContinuation(
            LaunchAppThirdStepUseCaseBase launchAppThirdStepUseCaseBase,
            Continuation<? super LaunchAppWelcomeContinuation> pk) {
        super((Continuation) pk);
        this.owner = launchAppThirdStepUseCaseBase;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object value) {
        this.result = value;
        // Ors in Integer.MIN_VALUE, setting label's sign bit while its low bits stay as they were,
        // then re-enters needShowWelcomeChat with owner and this same continuation.
        this.label |= Integer.MIN_VALUE;
        return LaunchAppThirdStepUseCaseBase.needShowWelcomeChat(this.owner, this);
    }
}
