package unnamed;

import org.jetbrains.annotations.NotNull;

@rw1(c = "kotlinx.coroutines.flow.FlowKt__ReduceKt", f = "Reduce.kt", l = 183, m = "first")
public final class FirstContinuation<T> extends rk1 {
    
    
    public Object result;
    public int label;
    public ce3 flow;
    public ld7 collector;
    public r53 exceptionHolder;

    @Override
    public final Object w(@NotNull Object result) {
        this.result = result;
        // Stores result and sets the sign bit of label, then re-enters firstWhere passing only
        // this continuation, with null for the other two arguments.
        this.label |= Integer.MIN_VALUE;
        return Coroutines.firstWhere(null, null, this);
    }

    public FirstContinuation(Continuation2<? super FirstContinuation> completion) {
        super((Continuation2) completion);
    }
}
