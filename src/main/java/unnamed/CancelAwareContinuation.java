/*
 * Continuation whose T returns true for any x01 cause and otherwise returns whatever L gives for
 * that cause.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class CancelAwareContinuation<T> extends e68<T> {

    @Override
    public final boolean T(@NotNull Throwable cause) {
        return cause instanceof x01 ||
                L(cause);
    }

    public CancelAwareContinuation(@NotNull Continuation2 delegates, @NotNull gm1 context) {
        super(delegates, context);
    }
}
