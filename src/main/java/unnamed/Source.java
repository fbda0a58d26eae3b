package unnamed;

import org.jetbrains.annotations.NotNull;

public interface Source {
    /**
     * Annotated NotNull, so implementations must not return null.
     */
    @NotNull
    SourceTarget getTarget();
}
