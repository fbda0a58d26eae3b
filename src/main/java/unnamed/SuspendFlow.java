/*
 * Flow that stores a producer block taking a FlowCollector and a continuation; the constructor's
 * cast keeps the same function object and adds no wrapper.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SuspendFlow<T> extends AbstractFlow<T> {
    @NotNull
    public final Function2<FlowCollector<? super T>, Continuation<? super Unit>, Object> block;

    public SuspendFlow(@NotNull Function2<? super FlowCollector<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
        // unchecked narrowing of the wildcard function type
        this.block = (Function2<FlowCollector<? super T>, Continuation<? super Unit>, Object>) (Function2) block;
    }
}
