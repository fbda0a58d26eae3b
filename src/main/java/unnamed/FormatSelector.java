package unnamed;

import org.jetbrains.annotations.NotNull;

public abstract class FormatSelector<F> {
    /**
     * Implementations must return an array and never null, as annotated.
     */
    @NotNull
    public abstract Continuation3[] select(MediaFormat mediaFormat);

    public abstract boolean supports(MediaFormat mediaFormat);
}
