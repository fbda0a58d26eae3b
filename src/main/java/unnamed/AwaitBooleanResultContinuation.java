/*
 * Holds the suspended state of awaitExperimentBooleanResult on one ExperimentsProvider, so that
 * resuming the coroutine calls that method again with this object as its continuation, following
 * the usual Kotlin suspend-function pattern.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.base.feature.experiments.provider.ExperimentsProviderBase", f = "ExperimentsProviderBase.kt", l = {77}, m = "awaitExperimentBooleanResult")
public final class AwaitBooleanResultContinuation extends ContinuationImpl {
    public ExperimentsProvider provider;
    public Object result;
    public int resultState;
    public final ExperimentsProvider owner;

    public AwaitBooleanResultContinuation(ExperimentsProvider experimentsProviderBase, Continuation<? super AwaitBooleanResultContinuation> continuation) {
        super(continuation);
        this.owner = experimentsProviderBase;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Sets the sign bit of resultState before re-entering, which lets the state mark this call
        // as a resumption; the argument is null because the resumed call takes its saved state
        // from this continuation.
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.awaitExperimentBooleanResult(null, this);
    }
}
