/*
 * Resumption frame for a suspending call in StubGameViewModelBase: invokeSuspend saves the
 * incoming result, flags the frame and re-enters viewModel.loadChartEntries with itself as the
 * continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import org.jetbrains.annotations.NotNull;

@SuppressWarnings("ALL")
@DebugMetadata(c = "com.base.feature.stub.screens.stubgame.StubGameViewModelBase", f = "StubGameViewModelBase.kt", l = 69, m = "requestCandlesHistory")
public final class RequestCandlesHistoryContinuation extends ContinuationImpl {
    public final StubGameViewModelBase viewModel;
    public Object result;
    public int label;

    public RequestCandlesHistoryContinuation(StubGameViewModelBase stubGameViewModel, Continuation<? super RequestCandlesHistoryContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = stubGameViewModel;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the sign bit and leaves the lower bits intact; for
        // example, label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadChartEntries(this);
    }
}
