package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "kotlinx.coroutines.flow.FlowKt__ReduceKt", f = "Reduce.kt", l = 183, m = "first")
public final class FirstContinuation<T> extends ContinuationImpl {
    
    
    public Object result;
    public int label;
    public Flow flow;
    public FlowCollector collector;
    public Ref.ObjectRef exceptionHolder;

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Stores result and sets the sign bit of label, then re-enters first(predicate) passing only
        // this continuation, with null for the other two arguments.
        this.label |= Integer.MIN_VALUE;
        return FlowKt.first(null, null, this);
    }

    public FirstContinuation(Continuation<? super FirstContinuation> completion) {
        super((Continuation) completion);
    }
}
