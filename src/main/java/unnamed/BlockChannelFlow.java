package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * A ChannelFlow that stores a producer block, which takes a ProducerScope and a continuation, next
 * to the context, capacity and overflow policy handed to ChannelFlow.
 */
public class BlockChannelFlow<T> extends ChannelFlow<T> {
    @NotNull
    public final Function2<ProducerScope<? super T>, Continuation<? super Unit>, Object> block;

    public BlockChannelFlow(@NotNull Function2<? super ProducerScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> block, @NotNull CoroutineContext context, int capacity, @NotNull BufferOverflow onBufferOverflow) {
        super(context, capacity, onBufferOverflow);

        // The unchecked cast only narrows the wildcard type to the field's exact type; the block
        // object itself is kept as given.
        this.block = (Function2<ProducerScope<? super T>, Continuation<? super Unit>, Object>) (Function2<?, ?, ?>) block;
    }

    @Override
    @NotNull
    public final String toString() {
        return "block[" + this.block + "] -> " + super.toString();
    }
}
